#!/usr/bin/env python3
"""Build step, run by Maven in generate-sources (pom.xml, exec-maven-plugin); its argument is the
build directory (target/ by default).

Unpacks the AARs that Maven copied to target/aar-files into target/aars, links the app's resources and
the AARs' resources with Debian's aapt into target/resources.apk and writes the R classes (the app's
package and each library's, final ids) to target/generated-sources/r. Each AAR's classes.jar is
unpacked into target/classes so that the compilers see it, and Robolectric's test_config.properties
points at the APK and the manifest. Debian's aapt (10.0.0, framework-res API 29) needs four rewrites
of the library resources; they are made on a copy under target/aar-res."""
import fcntl
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
APP_RES = os.path.join(ROOT, "src", "main", "res")
APK = os.path.join(TARGET, "resources.apk")
GEN = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
TEST_ONLY = ("monitor-",)  # test-scope AARs: surefire puts their classes.jar on the class path


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<attr\s+name="android:lStar"\s*/>', "", text)

    def styleable(match):
        seen = set()

        def attr(m):
            name = re.search(r'\bname="([^"]+)"', m.group(0)).group(1)
            if not name.startswith("android:"):
                return m.group(0)
            if name in seen:
                return ""
            seen.add(name)
            return re.sub(r'\s+format="[^"]*"', "", m.group(0))

        return re.sub(r"<attr\b[^>]*/>", attr, match.group(0))

    return re.sub(r"<declare-styleable\b.*?</declare-styleable>", styleable, text, flags=re.S)


def copy_res(src, dst):
    shutil.rmtree(dst, ignore_errors=True)
    shutil.copytree(src, dst)
    for path in glob.glob(os.path.join(dst, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        with open(path, encoding="utf-8") as f:
            text = f.read()
        if folder.startswith("values"):
            new = rewrite_values(text)
        elif folder.startswith("layout"):
            new = text.replace('"@id/', '"@+id/')
        else:
            continue
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def package_of(manifest):
    with open(manifest, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def main():
    aars = []
    for aar_file in sorted(glob.glob(os.path.join(TARGET, "aar-files", "*.aar"))):
        aar = os.path.join(TARGET, "aars", os.path.basename(aar_file)[:-len(".aar")])
        if not os.path.isdir(aar):
            with zipfile.ZipFile(aar_file) as z:
                z.extractall(aar)
        aars.append(aar)
    lib_res_root = os.path.join(TARGET, "aar-res")
    classes = os.path.join(TARGET, "classes")
    res_dirs, packages = [], []
    for aar in aars:
        name = os.path.basename(aar)
        if name.startswith(TEST_ONLY):
            continue
        jar = os.path.join(aar, "classes.jar")
        done = os.path.join(classes, ".aar-" + name)
        if os.path.exists(jar) and not os.path.exists(done):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
            open(done, "w").close()
        packages.append(package_of(os.path.join(aar, "AndroidManifest.xml")))
        if os.path.isdir(os.path.join(aar, "res")):
            dst = os.path.join(lib_res_root, name)
            if not os.path.exists(os.path.join(lib_res_root, ".done-" + name)):
                copy_res(os.path.join(aar, "res"), dst)
                open(os.path.join(lib_res_root, ".done-" + name), "w").close()
            res_dirs.append(dst)

    fresh = os.path.join(TARGET, "r-fresh")
    shutil.rmtree(fresh, ignore_errors=True)
    os.makedirs(fresh)
    cmd = ["aapt", "package", "-f", "-m", "-J", fresh, "-M", MANIFEST, "-S", APP_RES]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["--auto-add-overlay", "--extra-packages", ":".join(sorted(set(packages))),
            "-I", FRAMEWORK, "-F", APK]
    if subprocess.call(cmd) != 0:
        sys.exit("aapt failed")

    # androidx.core reads ColorStateListItem_android_lStar, whose attr aapt cannot link (API 31).
    # Only changed R files are written, so that an unchanged build does not recompile them.
    for r in glob.glob(os.path.join(fresh, "**", "R.java"), recursive=True):
        with open(r, encoding="utf-8") as f:
            text = re.sub(r"(public static (?:final )?int ColorStateListItem_)lStar(\s*=\s*\d+;)",
                          r"\g<0>\n            \1android_lStar\2", f.read())
        out = os.path.join(GEN, os.path.relpath(r, fresh))
        if os.path.exists(out):
            with open(out, encoding="utf-8") as f:
                if f.read() == text:
                    continue
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, "w", encoding="utf-8") as f:
            f.write(text)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.fentarex.cms\n"
                % (APK, MANIFEST))


if __name__ == "__main__":
    os.makedirs(TARGET, exist_ok=True)
    with open(os.path.join(TARGET, ".resources.lock"), "w") as lock:
        fcntl.flock(lock, fcntl.LOCK_EX)  # builds started side by side share target/
        main()
