#!/usr/bin/env python3
"""Developer tool: builds (mvn compile) and adds every source file that fails to compile to the exclusion list,
until the build compiles. usage: build/fixpoint.py [BUILD_DIR] [EXCLUDED_LIST]"""
import os, re, subprocess, sys
top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
bdir = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(top, 'target')
lst = os.path.abspath(sys.argv[2]) if len(sys.argv) > 2 else os.path.join(top, 'excluded-sources.txt')
srcmain = os.path.join(bdir, 'src-main') + '/'
classes = os.path.join(bdir, 'classes')
def files():
    return {os.path.join(d, f) for d, _, fs in os.walk(classes) for f in fs}
# Classes left by an earlier run would stand in for sources that no longer compile: start from the
# unpacked libraries alone, and drop what each failed round compiled.
subprocess.run(['rm', '-rf', classes])
subprocess.run('rm -f ' + os.path.join(bdir, 'aars', '*', '.unpacked2'), shell=True)
subprocess.run(['mvn', '-q', '-B', '-o', 'generate-sources', '-Dbuild.dir=' + bdir, '-Dexcluded.list=' + lst],
               cwd=top, check=True)
known = files()
while True:
    for f in files() - known:
        os.remove(f)
    p = subprocess.run(['mvn', '-q', '-B', '-o', 'compile', '-Dbuild.dir=' + bdir, '-Dexcluded.list=' + lst],
                       cwd=top, capture_output=True, text=True)
    out = p.stdout + p.stderr
    if p.returncode == 0:
        print('compiles'); break
    bad = set()
    for m in re.finditer(r'(?:file://)?' + re.escape(srcmain) + r'([^:\s\[]+\.(?:kt|java))', out):
        bad.add(m.group(1))
    if not bad:
        print(out[-3000:]); sys.exit(1)
    rels = []
    for b in sorted(bad):
        for base in ('src/main/java', 'stubs'):
            if os.path.exists(os.path.join(top, base, b)):
                rels.append(os.path.join(base, b)); break
    with open(lst, 'a') as f:
        for r in rels:
            f.write(r + '  # does not compile yet\n')
    print('excluded', len(rels), flush=True)
