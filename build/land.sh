#!/usr/bin/env bash
# Developer tool: commit the tree, then check the commit in a fresh clone and list what doesn't compile there.
set -e
msg=${1:-"Work in progress"}
cd "$(dirname "$0")/.."
git add -A && git commit -qm "$msg" || true
rm -rf /tmp/verify && git clone -q . /tmp/verify
(cd /tmp/verify && python3 build/fixpoint.py /tmp/verify/target /tmp/verify/excluded-sources.txt)
cp /tmp/verify/excluded-sources.txt excluded-sources.txt
git add excluded-sources.txt && git commit -qm "Exclude what does not compile yet" || true
