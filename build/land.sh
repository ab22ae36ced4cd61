#!/usr/bin/env bash
# Developer tool: commit the tree, then in a fresh clone of that commit recompute the files that don't
# compile yet (the list's other entries stay), and commit the new list.
set -e
msg=${1:-"Work in progress"}
cd "$(dirname "$0")/.."
git add -A && git commit -qm "$msg" || true
rm -rf /tmp/verify && git clone -q . /tmp/verify
cd /tmp/verify
grep -v '# does not compile yet$' excluded-sources.txt > /tmp/excl.txt || true
cp /tmp/excl.txt excluded-sources.txt
python3 build/fixpoint.py /tmp/verify/target /tmp/verify/excluded-sources.txt
mvn -q -B -o test -Dbuild.dir=/tmp/verify/target
cd - >/dev/null
cp /tmp/verify/excluded-sources.txt excluded-sources.txt
git add excluded-sources.txt && git commit -qm "List the files that do not compile yet" || true
echo LANDED
