#!/usr/bin/env python3
"""aarlock: flatten the AAR dependency graph for a Maven Android build (dev-time tool).

Maven cannot put AARs on a class path, picks the *nearest* version (Gradle picks the
highest), and many AndroidX/Material POMs name AAR deps without <type>aar</type>.
This walks the POM graph of the roots listed in deps files, takes the highest
version of every groupId:artifactId (Gradle semantics), and rewrites the marked
blocks in the given pom files:
  parent pom  : <!-- BEGIN aarlock:management --> ... <!-- END aarlock:management -->
  libs poms   : <!-- BEGIN aarlock:deps --> ... <!-- END aarlock:deps -->
Usage: tools/aarlock.py PARENT_POM MAIN_DEPS.txt:MAIN_LIBS_POM [TEST_DEPS.txt:TEST_LIBS_POM]
Deps files: one groupId:artifactId:version per line (# comments).
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

M2 = os.path.expanduser(os.environ.get("M2_REPO", "~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
# groups whose versions come from imported BOMs in the parent pom: never pinned here
BOM_GROUPS = ("org.jetbrains.kotlin", "org.jetbrains.kotlinx")

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ""))
        else:
            q = p.lower()
            rank = {"alpha": -4, "a": -4, "beta": -3, "b": -3, "rc": -2, "cr": -2, "snapshot": -5}.get(re.sub(r"\d+", "", q), -1)
            num = re.sub(r"\D", "", q)
            out.append((rank if rank != -1 else 1, int(num) if num else 0, q))
    # release > pre-release: pad with (0,...) so 1.0 > 1.0-rc01
    return out + [(0, 0, "")] * (8 - len(out))

def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")

def fetch(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    d = tempfile.mkdtemp()
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
                   f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
                   for g, a, v in gavs)
    open(os.path.join(d, "pom.xml"), "w").write(
        f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId>'
        f'<artifactId>x</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    r = subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(d, "pom.xml"), "dependency:resolve"], capture_output=True, text=True)
    if r.returncode != 0:  # fall back one by one to see which is missing
        for g, a, v in gavs:
            subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"],
                           capture_output=True, cwd=d)

def text(e, tag, default=None):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else default

_models = {}
def model(g, a, v):
    """(packaging, props, deps) with a minimal parent/property interpolation."""
    k = (g, a, v)
    if k in _models: return _models[k]
    p = pom_path(g, a, v)
    if not os.path.exists(p): fetch([k])
    if not os.path.exists(p):
        _models[k] = None; return None
    root = ET.parse(p).getroot()
    props = {}
    par = root.find(NS + "parent")
    if par is not None:
        pm = model(text(par, "groupId"), text(par, "artifactId"), text(par, "version"))
        if pm: props.update(pm[1])
    for pe in (root.find(NS + "properties") or []):
        props[pe.tag.replace(NS, "")] = (pe.text or "").strip()
    props["project.version"] = v; props["project.groupId"] = g
    def interp(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        scope = text(d, "scope", "compile")
        if scope in ("test", "provided", "system", "import") or text(d, "optional") == "true": continue
        dv = interp(text(d, "version", "") or "")
        dv = dv.strip("[]() ").split(",")[0]
        deps.append(dict(g=interp(text(d, "groupId")), a=interp(text(d, "artifactId")), v=dv,
                         type=text(d, "type", "jar"), classifier=text(d, "classifier"), scope=scope))
    # AndroidX writes its Gradle constraints (keep sibling artifacts on one version) into the POM's
    # dependencyManagement; Maven ignores that in dependencies, Gradle honours it: so do we
    cons = []
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        if text(d, "scope") == "import": continue
        dv = interp(text(d, "version", "") or "").strip("[]() ").split(",")[0]
        if dv and "$" not in dv: cons.append((interp(text(d, "groupId")), interp(text(d, "artifactId")), dv))
    res = (text(root, "packaging", "jar"), props, deps, cons)
    _models[k] = res
    return res

FLOORS = {}   # versions from BOMs (lines "bom:g:a:v" in deps files): take part in highest-wins, like Gradle platforms

def load_bom(g, a, v):
    fetch([(g, a, v)])
    root = ET.parse(pom_path(g, a, v)).getroot()
    for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency"):
        dv = text(d, "version", "")
        if dv and "$" not in dv: FLOORS[(text(d, "groupId"), text(d, "artifactId"))] = dv

EXCLUDED = set()  # "exclude:G:A" lines of a deps file: artifacts the registry does not serve, left out everywhere

def closure(roots):
    """Highest version of every groupId:artifactId reachable from roots (fixed point, like Gradle)."""
    best = dict(FLOORS)
    constraints = {}
    for g, a, v in roots:
        if (g, a) not in best or vkey(v) > vkey(best[(g, a)]): best[(g, a)] = v
    while True:
        changed, reach, stack = False, set(), [(g, a) for g, a, _ in roots]
        while stack:
            level = [ga for ga in set(stack) if ga not in reach]
            stack = []
            fetch([(g, a, best[(g, a)]) for g, a in level])
            for ga in level:
                reach.add(ga)
                m = model(ga[0], ga[1], best[ga])
                if m is None:
                    print(f"WARN: no POM for {ga}:{best[ga]}", file=sys.stderr); continue
                for d in m[2]:
                    if not d["v"] or "$" in d["v"] or d["classifier"]: continue
                    dga = (d["g"], d["a"])
                    if dga in EXCLUDED: continue
                    if dga not in best or vkey(d["v"]) > vkey(best[dga]):
                        best[dga] = d["v"]; changed = True
                    if dga not in reach: stack.append(dga)
                for cg, ca, cv in m[3]:
                    if (cg, ca) in constraints and vkey(constraints[(cg, ca)]) >= vkey(cv): continue
                    constraints[(cg, ca)] = cv; changed = True
        # constraints only raise versions of artifacts that are in the graph
        for ga, cv in constraints.items():
            if ga in reach and vkey(cv) > vkey(best[ga]): best[ga] = cv; changed = True
        if not changed: break
    final = {}
    for ga in reach:
        m = model(ga[0], ga[1], best[ga])
        final[ga] = (best[ga], m[0] if m else "jar", m)
    return final

def untyped_aar_children(m, final):
    out = []
    for d in m[2]:
        ga = (d["g"], d["a"])
        if ga in EXCLUDED or (d["type"] == "jar" and ga in final and final[ga][1] == "aar"):
            out.append(ga)
    return sorted(set(out))

def dep_xml(g, a, v=None, typ=None, excl=(), indent="      "):
    s = f"{indent}<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId>"
    if v: s += f"<version>{v}</version>"
    if typ and typ != "jar": s += f"<type>{typ}</type>"
    if excl:
        s += "<exclusions>" + "".join(f"<exclusion><groupId>{eg}</groupId><artifactId>{ea}</artifactId></exclusion>" for eg, ea in excl) + "</exclusions>"
    return s + "</dependency>"

def replace_block(path, name, body):
    s = open(path).read()
    pat = re.compile(rf"(<!-- BEGIN aarlock:{name} -->)(.*?)(\s*<!-- END aarlock:{name} -->)", re.S)
    if not pat.search(s): sys.exit(f"{path}: no aarlock:{name} markers")
    s = pat.sub(lambda m: m.group(1) + "\n" + body + m.group(3), s)
    open(path, "w").write(s)

def read_roots(f):
    out = []
    for l in open(f):
        l = l.split("#")[0].strip()
        if not l: continue
        if l.startswith("exclude:"): EXCLUDED.add(tuple(l[8:].split(":")[:2])); continue
        if l.startswith("bom:"): load_bom(*l[4:].split(":")[:3]); continue
        out.append(tuple(l.split(":")[:3]))
    return out

def main():
    parent = sys.argv[1]
    sets = [x.split(":") for x in sys.argv[2:]]
    all_roots = []
    for depfile, _ in sets: all_roots += read_roots(depfile)
    final = closure(all_roots)
    # entries written by hand outside the markers win (e.g. nativeruntime-dist-compat pinned to 1.0.19)
    ptxt = re.sub(r"<!-- BEGIN aarlock:management -->.*?<!-- END aarlock:management -->", "", open(parent).read(), flags=re.S)
    pinned = set(re.findall(r"<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>", ptxt))
    mgmt = []
    for (g, a), (v, pk, m) in sorted(final.items()):
        if g.startswith(BOM_GROUPS) or (g, a) in pinned: continue
        excl = untyped_aar_children(m, final) if m else []
        mgmt.append(dep_xml(g, a, v, "aar" if pk == "aar" else None, excl))
    replace_block(parent, "management", "\n".join(mgmt))
    done = set()
    for depfile, libspom in sets:
        sub = closure(read_roots(depfile))
        aars = sorted(ga for ga, (v, pk, m) in sub.items() if pk == "aar" and final[ga][1] == "aar")
        jars = [tuple(r[:2]) for r in read_roots(depfile) if final[tuple(r[:2])][1] != "aar"]
        new = [ga for ga in aars if ga not in done]
        body = [f"      <!-- {len(new)} AARs (whole closure, highest versions); generated by tools/aarlock.py from {os.path.basename(depfile)} -->"]
        body += [dep_xml(g, a, None, "aar") for g, a in new]
        body += [dep_xml(g, a) for g, a in jars]
        replace_block(libspom, "deps", "\n".join(body))
        done.update(aars)
        print(f"{libspom}: {len(new)} AARs, {len(jars)} jars", file=sys.stderr)
    print(f"{parent}: {len(mgmt)} managed entries", file=sys.stderr)

if __name__ == "__main__":
    main()
