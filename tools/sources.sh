#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources), before kotlinc and javac.
# Builds target/app-src: a tree of symlinks to every source file of src/main/java and stubs/*/src,
# less the files that the pom's exclude list (property app.excludes) names. Both compilers read that tree.
# A pattern ending in "/" excludes a folder; any other is a glob on the path under src/main/java.
set -euo pipefail
BASEDIR=${1:?basedir}; TARGET=${2:?target dir}; shift 2
set -f; PATTERNS=($*); set +f
OUT=$TARGET/app-src; rm -rf "$OUT"; mkdir -p "$OUT"
excluded() {
  local f=$1 p
  for p in "${PATTERNS[@]}"; do
    if [[ $p == */ ]]; then [[ $f == "$p"* ]] && return 0; else [[ $f == $p ]] && return 0; fi
  done
  return 1
}
n=0; x=0
link_tree() {
  local root=$1 filter=$2 f
  while IFS= read -r f; do
    if [ "$filter" = 1 ] && excluded "$f"; then x=$((x+1)); continue; fi
    mkdir -p "$OUT/$(dirname "$f")"; ln -s "$root/$f" "$OUT/$f"; n=$((n+1))
  done < <(cd "$root" && find . -type f \( -name '*.kt' -o -name '*.java' \) -printf '%P\n' | sort)
}
link_tree "$BASEDIR/src/main/java" 1
for s in "$BASEDIR"/stubs/*/src; do [ -d "$s" ] && link_tree "$s" 0; done
echo "sources.sh: $n source files in $OUT, $x left out by app.excludes"
