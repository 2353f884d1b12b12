#!/usr/bin/env python3
"""Does for Maven what the Android Gradle plugin would do for this app.

sources  SRC OUT EXCLUDED  links each file of SRC into OUT except those the pom lists as
                           not yet in the build (one path a line, relative to SRC).
android  BASEDIR           unpacks the AARs that copy-dependencies left in target/aar (their
                           classes.jar into target/classes), runs Debian's aapt over the app's
                           and the AARs' resources (R.java and target/resources.ap_), and
                           writes Robolectric's test_config.properties.
jetify   JAR REPO          writes JAR, with its android.support references moved to AndroidX,
                           into the Maven repository REPO as com.zalrotia.build:<name>-androidx
                           (ARouter's annotation processor names the old support Fragment).
"""
import io, os, re, shutil, struct, subprocess, sys, zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OWN_PACKAGES = ["com.zalrotia.common", "com.zalrotia.xadv4", "com.zalrotia.pay"]


def sources(src, out, excluded):
    skip = {line.strip() for line in excluded.splitlines() if line.strip()}
    if os.path.isdir(out):
        shutil.rmtree(out)
    for root, _, names in os.walk(src):
        for name in names:
            rel = os.path.relpath(os.path.join(root, name), src)
            if rel in skip:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(os.path.abspath(os.path.join(src, rel)), dest)


# What Gradle's jetifier would map, for the support classes that ARouter and SmartRefreshLayout name.
ANDROIDX = [
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
    ("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"),
    ("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
    ("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
]


def jetify_class(data):
    """Rewrites the class file's UTF-8 constants (slashed and dotted names alike)."""
    count = struct.unpack(">H", data[8:10])[0]
    out, i, index = [data[:10]], 10, 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = data[i + 3:i + 3 + length]
            for old, new in ANDROIDX:
                text = text.replace(old.encode(), new.encode())
                text = text.replace(old.replace("/", ".").encode(), new.replace("/", ".").encode())
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 9: 4, 10: 4, 11: 4, 12: 4,
                    17: 4, 18: 4, 15: 3}[tag]
            out.append(data[i:i + 1 + size])
            i += 1 + size
            index += 1 if tag in (5, 6) else 0
        index += 1
    out.append(data[i:])
    return b"".join(out)


def jetify_jar(src, dest):
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dest, "w", zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item)
            zout.writestr(item, jetify_class(data) if item.filename.endswith(".class") else data)


def jetify(jar, repo):
    name, version = re.match(r"(.+)-([\d.]+)\.jar$", os.path.basename(jar)).groups()
    folder = os.path.join(repo, "com", "zalrotia", "build", name + "-androidx", version)
    os.makedirs(folder, exist_ok=True)
    base = os.path.join(folder, "%s-androidx-%s" % (name, version))
    jetify_jar(jar, base + ".jar")
    pom = open(jar[:-4] + ".pom", encoding="utf-8").read()
    deps = re.search(r"<dependencies>.*</dependencies>", pom, re.S)
    with open(base + ".pom", "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                "<groupId>com.zalrotia.build</groupId><artifactId>%s-androidx</artifactId><version>%s</version>%s</project>\n"
                % (name, version, deps.group(0) if deps else ""))


def fix_values(res):
    """The three rewrites that AAR values need before Debian's aapt (API 29) reads them."""
    for root, _, names in os.walk(res):
        if not os.path.basename(root).startswith("values"):
            continue
        for name in names:
            path = os.path.join(root, name)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
            new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
            new = re.sub(r'<attr name="android:lStar"\s*/>', "", new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def copy_kotlin_modules(jar, classes):
    """Kotlin finds a library's top-level functions (View.findViewTreeLifecycleOwner and the
    like) through its META-INF/*.kotlin_module file, so those files go along with the classes."""
    if not os.path.exists(jar):
        return
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.startswith("META-INF/") and n.endswith(".kotlin_module"):
                dest = os.path.join(classes, n)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                open(dest, "wb").write(z.read(n))


def unpack(base):
    target = os.path.join(base, "target")
    classes = os.path.join(target, "classes")
    res_dirs, packages = [], []
    aar_dir = os.path.join(target, "aar")
    for aar in sorted(os.listdir(aar_dir)) if os.path.isdir(aar_dir) else []:
        if not aar.endswith(".aar"):
            continue
        out = os.path.join(target, "aar-unpacked", aar[:-4])
        stamp = os.path.join(out, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            jars += [os.path.join(libs, j) for j in os.listdir(libs)] if os.path.isdir(libs) else []
            for jar in filter(os.path.exists, jars):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.startswith("META-INF/") or n.endswith("/"):
                            continue
                        dest = os.path.join(classes, n)
                        os.makedirs(os.path.dirname(dest), exist_ok=True)
                        data = z.read(n)
                        open(dest, "wb").write(jetify_class(data) if n.endswith(".class") else data)
            if os.path.isdir(os.path.join(out, "res")):
                fix_values(os.path.join(out, "res"))
            open(stamp, "w").close()
        copy_kotlin_modules(os.path.join(out, "classes.jar"), classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return res_dirs, packages


def android(base):
    target = os.path.join(base, "target")
    res_dirs, packages = unpack(base)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-J", gen, "-M", manifest, "-I", FRAMEWORK]
    for res in [os.path.join(base, "src", "main", "res"), os.path.join(base, "stubs", "res")] + res_dirs:
        if os.path.isdir(res):
            cmd += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--extra-packages", ":".join(sorted(set(packages)) + OWN_PACKAGES), "-F", apk]
    if subprocess.run(cmd).returncode:
        sys.exit("aapt failed")
    # androidx.core reads ColorStateListItem_android_lStar, which API 29's aapt can't make.
    for root, _, names in os.walk(gen):
        if "R.java" in names:
            path = os.path.join(root, "R.java")
            text = open(path, encoding="utf-8").read()
            m = re.search(r"public static final int ColorStateListItem_lStar=(\d+);", text)
            if m and "ColorStateListItem_android_lStar" not in text:
                text = text.replace(m.group(0), m.group(0) +
                                    "\n        public static final int ColorStateListItem_android_lStar=%s;" % m.group(1))
                open(path, "w", encoding="utf-8").write(text)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zalrotia.coconutslap\n"
                % (manifest, apk))


if __name__ == "__main__":
    if sys.argv[1] == "sources":
        sources(sys.argv[2], sys.argv[3], sys.argv[4])
    elif sys.argv[1] == "jetify":
        jetify(sys.argv[2], sys.argv[3])
    else:
        android(sys.argv[2])
