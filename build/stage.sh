#!/bin/sh
# Copies src/main/java to target/staged, less the files named in build/excluded-sources.txt
# (paths under src/main/java, one a line): those have not joined the build yet.
set -e
rm -rf target/staged
mkdir -p target/staged
cp -r src/main/java/. target/staged/
if [ -f build/excluded-sources.txt ]; then
  grep -v '^\s*$' build/excluded-sources.txt | while IFS= read -r f; do rm -f "target/staged/$f"; done
fi
