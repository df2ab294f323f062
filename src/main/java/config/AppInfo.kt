package config

/** What the build is: package, version and build type, and whether the engineering mode (ElroLin) is on. */
data class AppInfo(
    val packageName: String,
    val versionName: String,
    val versionCode: Int,
    val buildType: BuildType,
    val isElroLin: Boolean,
) {
    enum class BuildType { Debug, Stage, Test, Release }

    val isReleaseBuild: Boolean get() = buildType == BuildType.Release
    val flavor: BuildType get() = buildType
    val version: String get() = versionName
    val build: Int get() = versionCode

    fun packageName(): String = packageName
    fun version(): String = versionName
    fun currentVersion(): Int = versionCode
    fun isElroLinEnabled(): Boolean = isElroLin
}
