#!/bin/bash
# Fast compile check of one module without Maven (parallel-safe): build/check.sh xt|cover [outdir]
# Needs one earlier `mvn -pl <module> generate-sources` (AAR classes, class path, aapt command).
set -u
root=$(cd "$(dirname "$0")/.." && pwd)
mod=$1; out=${2:-$(mktemp -d /tmp/check-$mod-XXXX)}
t=$root/$mod/target
mkdir -p "$out/r" "$out/classes"
mapfile -t cmd < "$t/aar/aapt-command.txt"
for i in "${!cmd[@]}"; do
  case "${cmd[$i]}" in -J) cmd[$((i+1))]=$out/r;; -F) cmd[$((i+1))]=$out/res.ap_;; esac
done
if ! "${cmd[@]}" > "$out/aapt.log" 2>&1; then echo "AAPT FAILED:"; cat "$out/aapt.log"; exit 2; fi
stubs=$root/stubs/$mod-libs/src/main/java
find "$root/$mod/src/main/java" "$stubs" "$out/r" -name '*.java' > "$out/sources.txt"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none --release 17 -d "$out/classes" \
  -cp "$(cat "$t/classpath.txt"):$t/aar/_classes" @"$out/sources.txt" > "$out/javac.log" 2>&1
rc=$?
grep -E '^/.*\.java:[0-9]+: error' "$out/javac.log" | sed -E "s#^$root/##; s#:[0-9]+: error.*##" | sort | uniq -c | sort -rn > "$out/files.txt"
echo "javac rc=$rc errors=$(grep -cE '\.java:[0-9]+: error' "$out/javac.log") files=$(wc -l < "$out/files.txt") log=$out/javac.log per-file=$out/files.txt"
