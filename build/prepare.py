#!/usr/bin/env python3
"""Build step (run by Maven at generate-sources):
1. puts each unpacked AAR's classes.jar (and libs/*.jar) into target/classes, the class path of every compile and test;
2. makes the AARs' res/ readable by Debian's aapt v1 (fix_aar_res.py) and runs aapt over src/main/res and them:
   R.java for the app and each AAR package into target/generated-sources/r, resources into target/app.ap_;
3. copies src/main/java and stubs/, less the files named in excluded-sources.txt, to target/src-main;
4. writes the test_config.properties through which Robolectric finds the resources and the manifest."""
import os, re, shutil, subprocess, sys, zipfile

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
tgt = sys.argv[1] if len(sys.argv) > 1 else os.path.join(top, 'target')
aars = os.path.join(tgt, 'aars')
os.makedirs(aars, exist_ok=True)
for f in sorted(os.listdir(os.path.join(tgt, 'aar-files'))):
    d = os.path.join(aars, f[:-4])
    if f.endswith('.aar') and not os.path.isdir(d):
        with zipfile.ZipFile(os.path.join(tgt, 'aar-files', f)) as z:
            z.extractall(d)
classes = os.path.join(tgt, 'classes')
os.makedirs(classes, exist_ok=True)

libs, pkgs = [], []
for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    jars = [os.path.join(d, 'classes.jar')]
    if os.path.isdir(os.path.join(d, 'libs')):
        jars += [os.path.join(d, 'libs', j) for j in os.listdir(os.path.join(d, 'libs')) if j.endswith('.jar')]
    stamp = os.path.join(d, '.unpacked2')
    if not os.path.exists(stamp):
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    z.extractall(classes, [n for n in z.namelist()
                                            if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        open(stamp, 'w').close()
    man = os.path.join(d, 'AndroidManifest.xml')
    if os.path.isdir(os.path.join(d, 'res')) and os.path.exists(man):
        libs.append(d)
        pkgs.append(re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1))

# R aliases that the code reads through packages of libraries that are not here
pkgs += ['com.lxj.xpopupext', 'androidx.camera.view', 'com.umeng.socialize.core', 'androidx.loader']

fixed = os.path.join(tgt, 'aarsfix')
gen = os.path.join(tgt, 'generated-sources', 'r')
stamp = os.path.join(tgt, 'app.ap_')
res = os.path.join(top, 'src', 'main', 'res')
newest = max(os.path.getmtime(os.path.join(r, f)) for r, _, fs in os.walk(res) for f in fs)
newest = max(newest, os.path.getmtime(os.path.join(top, 'src', 'main', 'AndroidManifest.xml')))
listed = os.path.join(tgt, 'aars.txt')
changed = not os.path.exists(listed) or open(listed).read() != '\n'.join(libs)
if changed or not os.path.exists(stamp) or os.path.getmtime(stamp) < newest:
    if changed:
        shutil.rmtree(fixed, ignore_errors=True)
        subprocess.run([sys.executable, os.path.join(top, 'build', 'fix_aar_res.py'), fixed] + libs, check=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '-J', gen, '-M', os.path.join(top, 'src', 'main', 'AndroidManifest.xml'),
           '-S', res]
    for d in libs:
        r = os.path.join(fixed, os.path.basename(d), 'res')
        if os.path.isdir(r):
            cmd += ['-S', r]
    cmd += ['--auto-add-overlay', '--extra-packages', ':'.join(sorted(set(pkgs))),
            '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', stamp]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        print('\n'.join(l for l in p.stderr.splitlines() if 'warning' not in l.lower())[:5000])
        sys.exit(1)
    # aapt v1 can't read android:lStar (API 31), so fix_aar_res.py drops it from the styleables; androidx.core's
    # compiled code still reads ColorStateListItem_android_lStar: give it the index of the lStar entry
    for r, _, fs in os.walk(gen):
        for f in fs:
            rj = os.path.join(r, f)
            text = open(rj, encoding='utf-8').read()
            m = re.search(r'public static (final )?int ColorStateListItem_lStar\s*=\s*(\w+);', text)
            if m and 'ColorStateListItem_android_lStar' not in text:
                text = text.replace(m.group(0), m.group(0) + '\n        public static %sint ColorStateListItem_android_lStar = %s;'
                                    % (m.group(1) or '', m.group(2)))
                open(rj, 'w', encoding='utf-8').write(text)
    open(listed, 'w').write('\n'.join(libs))

out = os.path.join(tgt, 'src-main')
excluded = set()
lst = sys.argv[2] if len(sys.argv) > 2 else os.path.join(top, 'excluded-sources.txt')
if os.path.exists(lst):
    for line in open(lst, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            excluded.add(line.split()[0])
shutil.rmtree(out, ignore_errors=True)
for base in ('src/main/java', 'stubs'):
    root = os.path.join(top, base)
    for r, _, fs in os.walk(root):
        for f in fs:
            rel = os.path.relpath(os.path.join(r, f), top)
            if rel in excluded or not f.endswith(('.java', '.kt')):
                continue
            dst = os.path.join(out, os.path.relpath(os.path.join(r, f), root))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(os.path.join(r, f), dst)

# where Robolectric finds the resources and the manifest
cfg = os.path.join(tgt, 'test-classes', 'com', 'android', 'tools')
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
    f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.syrodex.innovation.connect\n'
            % (stamp, os.path.join(top, 'src', 'main', 'AndroidManifest.xml')))
