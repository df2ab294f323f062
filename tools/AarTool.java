// AarTool: the two Android build steps Maven has no plugin for, run by exec-maven-plugin as
// "java tools/AarTool.java ..." (JDK 11+ single-file source launch; no compile step, no extra deps).
//
//   classes LIST OUTDIR [REPLACED]
//       LIST: file written by dependency:build-classpath (AAR paths, ':'-separated).
//       Unzips classes.jar and libs/*.jar of every AAR into OUTDIR (the module's target/classes), but for the
//       classes (and their nested classes) that REPLACED names, one a line: stubs/android holds stand-ins for them.
//
//   sources SRC_DIR KEEP_OUT_LIST OUTDIR
//       Copies SRC_DIR to OUTDIR (emptied first) but for the files that KEEP_OUT_LIST names (one path a
//       line relative to the project root, # comments): the sources kotlinc and javac compile.
//
//   res LIST MANIFEST APP_RES OUTDIR FRAMEWORK_APK [AAPT]
//       Extracts res/ of every AAR, drops what Debian's aapt (Android 10) cannot compile against an
//       Android 10 framework-res.apk (android:* attributes and @android:/?android: references newer
//       than API 29, e.g. android:lStar), then runs ONE "aapt package" over app res + all library res:
//         OUTDIR/r-src/**/R.java  for the app package and (same ids) every library package
//         OUTDIR/resources.ap_    binary resources (resources.arsc + compiled xml) for Robolectric
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarTool {
    public static void main(String[] args) throws Exception {
        // Dispatches on the first argument, so a missing argument throws an index error before any
        // work. The optional REPLACED list becomes an empty set, which filters out nothing.
        // Without AAPT, the plain command name "aapt" is started.
        switch (args[0]) {
            case "classes": classes(readList(args[1]), Paths.get(args[2]),
                    args.length > 3 ? readNames(Paths.get(args[3])) : Set.of()); break;
            case "res": res(readList(args[1]), Paths.get(args[2]), Paths.get(args[3]), Paths.get(args[4]),
                    Paths.get(args[5]), args.length > 6 ? args[6] : "aapt"); break;
            case "sources": sources(Paths.get(args[1]), Paths.get(args[2]), Paths.get(args[3])); break;
            default: throw new IllegalArgumentException(args[0]);
        }
    }

    /**
     * Blank files give an empty list. Entries are split on the platform path separator, and only
     * those ending in ".aar" are kept, so plain jars on the classpath are dropped: "x.jar:y.aar"
     * gives [y.aar].
     */
    static List<Path> readList(String f) throws IOException {
        String s = Files.readString(Paths.get(f)).trim();
        List<Path> out = new ArrayList<>();
        if (s.isEmpty()) return out;
        for (String p : s.split(File.pathSeparator)) if (p.endsWith(".aar")) out.add(Paths.get(p));
        return out;
    }

    // ---------------------------------------------------------------- sources
    static void sources(Path src, Path list, Path outDir) throws IOException {
        // Keep-out lines resolve against the folder holding the list file and are normalized, so
        // the check at 238 compares absolute, normalized paths. A '#' cuts the rest of the line:
        // "app/B.kt # note" keeps "app/B.kt".
        Set<Path> out = new HashSet<>();
        Path root = list.toAbsolutePath().getParent();
        for (String l : Files.readAllLines(list)) {
            l = l.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) out.add(root.resolve(l).normalize());
        }
        // Deeper paths sort after their parents, so reverse order deletes children before the
        // folders holding them. Files.delete throws on any failure, which stops the run.
        if (Files.exists(outDir)) try (var w = Files.walk(outDir)) {
            for (Path p : (Iterable<Path>) w.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
        }
        int n = 0;
        // Only regular files are copied, so empty source folders are not recreated. Files.copy is
        // called without REPLACE_EXISTING and would throw on an existing target; emptying OUTDIR
        // first avoids that.
        try (var w = Files.walk(src)) {
            for (Path p : (Iterable<Path>) w.filter(Files::isRegularFile)::iterator) {
                if (out.contains(p.toAbsolutePath().normalize())) continue;
                // Keeps the relative layout: SRC_DIR/a/B.kt lands at OUTDIR/a/B.kt.
                Path t = outDir.resolve(src.relativize(p).toString());
                Files.createDirectories(t.getParent());
                Files.copy(p, t);
                n++;
            }
        }
        System.out.println("AarTool: " + n + " sources -> " + outDir + " (" + out.size() + " kept out)");
    }

    // ---------------------------------------------------------------- classes
    static Set<String> readNames(Path f) throws IOException {
        // Dotted names become entry paths: "a.b.C" gives "a/b/C", the form unjar compares after
        // stripping ".class". Blank lines and lines starting with '#' are ignored.
        Set<String> out = new HashSet<>();
        for (String l : Files.readAllLines(f)) if (!l.isBlank() && !l.startsWith("#")) out.add(l.trim().replace('.', '/'));
        return out;
    }

    static void classes(List<Path> aars, Path outDir, Set<String> replaced) throws IOException {
        Files.createDirectories(outDir);
        int n = 0;
        for (Path aar : aars) {
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String name = e.getName();
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) { n += unjar(in, outDir, replaced); }
                    }
                }
            }
        }
        System.out.println("AarTool: " + aars.size() + " AARs, " + n + " files -> " + outDir);
    }

    static int unjar(ZipInputStream in, Path outDir, Set<String> replaced) throws IOException {
        int n = 0;
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String name = e.getName();
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                    || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                    || replaced.contains(name.replaceFirst("(\\$.*)?\\.class$", ""))) continue;
            Path t = outDir.resolve(name).normalize();
            // An entry such as "../x" normalizes to a path outside OUTDIR and is not written.
            if (!t.startsWith(outDir)) continue;
            Files.createDirectories(t.getParent());
            // REPLACE_EXISTING lets a later AAR or jar overwrite a path written earlier, so for
            // duplicate entries the last one in list order wins. The copy reads only the current
            // entry.
            Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            n++;
        }
        return n;
    }

    // ---------------------------------------------------------------- res
    static final Pattern PKG = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);

    /**
     * The order is required. The framework names must exist before filtering. filterXml fills
     * COMPAT_ATTRS, which is only read after the filter loop. aapt must run before writeLibraryR,
     * which parses the app R.java that aapt writes.
     */
    static void res(List<Path> aars, Path manifest, Path appRes, Path outDir, Path framework, String aapt) throws Exception {
        Path libRoot = outDir.resolve("aar-res");
        // Clears the previous extraction and generated R sources, so res from AARs no longer
        // listed does not reach aapt. The framework-names cache is kept across runs.
        deleteTree(libRoot);
        deleteTree(outDir.resolve("r-src"));
        Files.createDirectories(libRoot);
        Set<String> known = frameworkNames(framework, aapt, outDir.resolve("framework-names.txt"));
        List<Path> resDirs = new ArrayList<>();
        Map<String, String> libR = new TreeMap<>();
        // If the manifest has no package attribute, appPkg is null and writeLibraryR fails when it
        // builds the app R.java path.
        String appPkg = match(PKG, Files.readString(manifest));
        // pass 1: extract res/ of every AAR (raw)
        for (Path aar : aars) {
            // The folder name is the AAR file name without ".aar", so two AARs with the same file
            // name share one folder.
            String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = libRoot.resolve(base);
            // An AAR without a manifest leaves pkg null, and one without R.txt leaves rtxt empty;
            // either way it gets no library R class.
            String pkg = null, rtxt = "";
            boolean hasRes = false;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.equals("AndroidManifest.xml")) {
                        pkg = match(PKG, new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    } else if (name.equals("R.txt")) {
                        rtxt = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    } else if (name.startsWith("res/")) {
                        Path t = dir.resolve(name).normalize();
                        Files.createDirectories(t.getParent());
                        try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
                        hasRes = true;
                    }
                }
            }
            // Only AARs that actually had res/ entries add an -S folder.
            if (hasRes) resDirs.add(dir.resolve("res"));
            // a library whose R.txt lists resources gets an R class (ids from the app's table): its bytecode reads it
            if (pkg != null && !pkg.equals(appPkg) && !rtxt.isBlank()) libR.merge(pkg, rtxt, (a, b) -> a + "\n" + b);
        }
        // pass 2: aapt2-only <macro> values (Material) are expanded in place, like aapt2 does
        List<Path> xmls = new ArrayList<>();
        // Collects every .xml under the extracted res, layouts and drawables included, not only
        // values folders.
        try (var w = Files.walk(libRoot)) { w.filter(f -> f.toString().endsWith(".xml")).forEach(xmls::add); }
        Map<String, String> macros = new HashMap<>();
        for (Path f : xmls) {
            // Macros are read only from values* folders. A later file defining the same name
            // overwrites the earlier value.
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // pass 3: rewrite what aapt 1 / API-29 framework-res cannot take
        int dropped = 0;
        for (Path f : xmls) {
            String text = Files.readString(f);
            // aapt 1 wants an id created (@+id) before a layout uses it; aapt2 does not care
            if (!f.getParent().getFileName().toString().startsWith("values")) text = text.replace("\"@id/", "\"@+id/");
            // filterXml returns the rewritten text and the number of changes as a string. The file
            // is rewritten in place even when nothing changed.
            String[] r = filterXml(text, known, macros);
            dropped += Integer.parseInt(r[1]);
            Files.writeString(f, r[0]);
        }
        Path rsrc = outDir.resolve("r-src");
        Files.createDirectories(rsrc);
        // -m creates package folders under -J for R.java. --auto-add-overlay lets a later -S add
        // resources that earlier folders lack, instead of only overriding them.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--min-sdk-version", "21", "--target-sdk-version", "35",
                "-M", manifest.toString(), "-I", framework.toString(), "-J", rsrc.toString(),
                "-F", outDir.resolve("resources.ap_").toString()));
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }   // first -S wins
        // For app res at src/main/res, this looks for src/main/assets.
        Path assets = appRes.resolveSibling("assets");   // the app's assets go into the apk, where Robolectric reads them
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // one extra -S: top-level attrs that stand in for framework attrs newer than API 29 in declare-styleables
        Path compat = outDir.resolve("compat-res");
        deleteTree(compat);
        Files.createDirectories(compat.resolve("res/values"));
        StringBuilder cx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String a : new TreeSet<>(COMPAT_ATTRS)) cx.append("  <attr name=\"aartool_android_").append(a).append("\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
        Files.writeString(compat.resolve("res/values/aartool_compat_attrs.xml"), cx.append("</resources>\n"));
        cmd.add("-S"); cmd.add(compat.resolve("res").toString());
        // Saves the exact command so aapt can be rerun by hand with the same arguments.
        Files.writeString(outDir.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        // stderr is merged into stdout, and the whole output is read before waitFor, so aapt
        // cannot stall on a full output pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        Files.writeString(outDir.resolve("aapt.log"), log);
        if (rc != 0) {
            // Prints at most 20000 characters; the full log is already in aapt.log.
            System.err.println(log.length() > 20000 ? log.substring(0, 20000) : log);
            throw new RuntimeException("aapt failed (" + rc + "), see " + outDir.resolve("aapt.log"));
        }
        int missing = writeLibraryR(rsrc, appPkg, libR);
        System.out.println("AarTool: aapt ok: " + resDirs.size() + " library res dirs, " + libR.size()
                + " library R classes (" + missing + " fields missing), " + dropped + " items newer than API 29 rewritten -> " + outDir);
    }

    /**
     * Returns group 1 of the first match, or null when there is none.
     */
    static String match(Pattern p, String s) { Matcher m = p.matcher(s); return m.find() ? m.group(1) : null; }

    /** "attr/name", "color/name", ... of everything public in framework-res.apk (Android 10). */
    static Set<String> frameworkNames(Path framework, String aapt, Path cache) throws Exception {
        // The cache is reused whenever the file exists, whatever framework-res.apk it came from;
        // deleting the file forces a new dump.
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
            Set<String> s = new TreeSet<>();
            // A dump line containing "spec resource 0x… android:attr/textColor:" contributes
            // "attr/textColor".
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-zA-Z0-9_]+/[a-zA-Z0-9_.]+):");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) s.add(m.group(1)); }
            }
            // Fails on a nonzero exit or an empty result, so an empty cache is never written.
            if (p.waitFor() != 0 || s.isEmpty()) throw new RuntimeException("aapt dump resources " + framework + " failed");
            Files.createDirectories(cache.getParent());
            Files.write(cache, s);
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    // android:NAME="..." attributes, <item name="android:NAME">, <attr name="android:NAME"/>,
    // and values that reference @android:TYPE/NAME or ?android:[attr/]NAME unknown to framework-res.
    static final Pattern ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"([^\"]*)\"");
    static final Pattern REF = Pattern.compile("[@?]\\*?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");
    static final Pattern ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>(.*?)</item>)", Pattern.DOTALL);
    static final Pattern STYLEABLE_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern ANY_ITEM = Pattern.compile("<item\\b[^>]*?(?:/>|>(.*?)</item>)", Pattern.DOTALL);

    static boolean refsOk(String v, Set<String> known) {
        Matcher m = REF.matcher(v);
        while (m.find()) {
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!known.contains(type + "/" + m.group(2))) return false;
        }
        return true;
    }

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern DIMEN_PCT = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([0-9.]+%p?)\\s*</dimen>");
    static final Pattern LEAF = Pattern.compile("<(color|dimen|integer|bool|string|drawable|fraction|item)\\b[^>]*>([^<]*)</\\1>");
    static final Pattern TYPE_ATTR = Pattern.compile("\\btype=\"([a-z]+)\"");

    static String neutral(String tag, String element) {
        String type = tag;
        if (tag.equals("item")) { Matcher t = TYPE_ATTR.matcher(element); type = t.find() ? t.group(1) : "item"; }
        switch (type) {
            case "color": case "drawable": return "#FF888888";
            case "dimen": return element.contains("fraction") ? "0%" : "0dp";
            case "integer": return "0";
            case "bool": return "false";
            case "fraction": return "0%";
            case "string": return "";
            default: return "@null";
        }
    }
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:)");

    /**
     * Step order matters. Macros expand first, so the references they bring in are checked by the
     * later steps. Up to five rounds handle macros that use macros. An unknown macro reference
     * stays as written. Its replacements go to a throwaway counter, so they are not counted.
     */
    static String[] filterXml(String s, Set<String> known, Map<String, String> macros) {
        int[] n = {0};
        for (int i = 0; i < 5 && s.contains("@macro/"); i++)
            s = replace(MACRO_REF, s, m -> macros.getOrDefault(m.group(1), m.group()), new int[1]);
        s = MACRO.matcher(s).replaceAll("");
        // For example, <dimen name="x">30%</dimen> becomes an item of type dimen in fraction
        // format holding "30%".
        s = DIMEN_PCT.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>"); // 30% dimen
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=");             // <id name=x/> is aapt2-only
        s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll("$1$2");                     // no format= on android: attrs
        // A styleable attr that the framework knows is kept. An unknown one is renamed to
        // aartool_android_NAME and recorded in the shared COMPAT_ATTRS, which res later declares
        // and writeLibraryR looks up.
        s = replace(STYLEABLE_ATTR, s, m -> {
            if (known.contains("attr/" + m.group(1))) return null;
            COMPAT_ATTRS.add(m.group(1));   // the R field X_android_foo will point at this never-set attr
            return "<attr name=\"aartool_android_" + m.group(1) + "\"/>";
        }, n);
        // A style item for android:NAME is removed when the attr is unknown or its value has an
        // unknown reference. A self-closing item has no value and is kept if the attr is known.
        s = replace(ITEM, s, m -> known.contains("attr/" + m.group(1)) && (m.group(2) == null || refsOk(m.group(2), known)) ? null : "", n);
        // a value that points at a framework resource newer than API 29 keeps its name (library R fields
        // must exist) but gets a neutral literal of its type (e.g. Material's dynamic colors on v31 turn grey)
        s = replace(LEAF, s, m -> refsOk(m.group(2), known) ? null : m.group().replace(m.group(2), neutral(m.group(1), m.group())), n);
        // Any remaining item, whatever its name, is removed whole if its text holds an unknown
        // framework reference.
        s = replace(ANY_ITEM, s, m -> m.group(1) == null || refsOk(m.group(1), known) ? null : "", n);
        // An android: attribute on an element is removed if the framework lacks the attr or its
        // value has an unknown reference, for example android:lStar="…".
        s = replace(ATTR, s, m -> known.contains("attr/" + m.group(1)) && refsOk(m.group(2), known) ? null : "", n);
        // remaining element attributes (app:foo="@android:color/system_...") or texts with unknown refs
        s = replace(Pattern.compile("\\s+[A-Za-z0-9_]+:[A-Za-z0-9_]+\\s*=\\s*\"([^\"]*android:[^\"]*)\""), s,
                m -> refsOk(m.group(1), known) ? null : "", n);
        // Returns the count as a string; res parses it back with parseInt.
        return new String[]{s, Integer.toString(n[0])};
    }

    /**
     * Filled by filterXml and read by res when writing compat-res. Nothing in this class clears
     * it.
     */
    static final Set<String> COMPAT_ATTRS = Collections.synchronizedSet(new TreeSet<>());

    // ---------------------------------------------------------------- library R classes from R.txt
    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+) \\{");
    static final Pattern R_INT = Pattern.compile("public static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
    static final Pattern R_ARR = Pattern.compile("public static final int\\[\\] (\\w+)\\s*=\\s*\\{([^}]*)\\};");

    /**
     * Reads the app R.java produced by aapt. Block comments are removed first so text inside them
     * is not parsed as fields. Each class header opens a body that runs up to the next header. The
     * outer R class has no "static", so it opens no body.
     */
    static int writeLibraryR(Path rsrc, String appPkg, Map<String, String> libR) throws IOException {
        String app = Files.readString(rsrc.resolve(appPkg.replace('.', '/')).resolve("R.java"));
        app = app.replaceAll("(?s)/\\*.*?\\*/", "");
        Map<String, String> ints = new HashMap<>(), arrs = new HashMap<>();
        Matcher c = R_CLASS.matcher(app);
        List<int[]> bounds = new ArrayList<>();
        List<String> names = new ArrayList<>();
        while (c.find()) { names.add(c.group(1)); bounds.add(new int[]{c.end(), 0}); }
        for (int i = 0; i < names.size(); i++) {
            // The last body runs to the end of the file, including closing braces; the patterns
            // only match declarations, so the extra text is ignored.
            int end = i + 1 < names.size() ? bounds.get(i + 1)[0] : app.length();
            String body = app.substring(bounds.get(i)[0], end), type = names.get(i);
            Matcher m = R_INT.matcher(body);
            while (m.find()) ints.put(type + "/" + m.group(1), m.group(2));
            m = R_ARR.matcher(body);
            while (m.find()) arrs.put(type + "/" + m.group(1), m.group(2).replaceAll("\\s+", " ").trim());
        }
        int missing = 0;
        for (Map.Entry<String, String> e : libR.entrySet()) {
            Map<String, Map<String, String>> byType = new TreeMap<>();
            for (String line : e.getValue().split("\n")) {
                // An R.txt line such as "int color primary 0x…" splits into kind, type, name and
                // value. The R.txt value is never used; only the app's id is. Blank lines have
                // fewer than three fields and are skipped.
                String[] f = line.trim().split("\\s+", 4);
                if (f.length < 3) continue;
                String type = f[1], name = f[2], key = type + "/" + name, v;
                if (f[0].equals("int[]")) {
                    v = arrs.get(key);
                    // A missing array becomes an empty array and is counted.
                    if (v == null) { missing++; v = ""; }
                    v = "{ " + v + " }";
                } else {
                    v = ints.get(key);
                    // Styleable index fields renamed by filterXml are looked up under the new
                    // name: "View_android_foo" is read from "View_aartool_android_foo".
                    if (v == null && type.equals("styleable")) v = ints.get(key.replace("_android_", "_aartool_android_"));
                    // A missing int becomes 0 and is counted in the total reported by res.
                    if (v == null) { missing++; v = "0"; }
                }
                // Fields are keyed by name in sorted maps, so lines repeated by merged R.txt text
                // collapse into one field, and the output order is stable.
                byType.computeIfAbsent(type, k -> new TreeMap<>()).put(name, (f[0].equals("int[]") ? "int[] " : "int ") + name + " = " + v);
            }
            StringBuilder sb = new StringBuilder("/* generated by AarTool from R.txt; ids from the app's aapt table */\npackage ")
                    .append(e.getKey()).append(";\n\npublic final class R {\n");
            for (var t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue().values()) sb.append("    public static final ").append(d).append(";\n");
                sb.append("  }\n");
            }
            // Each library R.java goes under r-src next to the app's, in a folder matching its
            // package.
            Path out = rsrc.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n"));
        }
        return missing;
    }

    /**
     * Returns the replacement text, or null to keep the match unchanged.
     */
    interface Fn { String apply(Matcher m); }

    /**
     * Only non-null results are counted. quoteReplacement makes '$' and '\' in the new text
     * literal, so XML values cannot be read as group references.
     */
    static String replace(Pattern p, String s, Fn f, int[] count) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String r = f.apply(m);
            if (r == null) r = m.group();
            else count[0]++;
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var w = Files.walk(p)) {
            // Children are deleted before their folders, as in sources. File.delete only returns
            // false on failure, so errors here are not reported.
            w.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
        }
    }
}
