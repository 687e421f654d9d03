#!/usr/bin/env bash
# Unpack the AARs Maven resolved, put their classes on the class path (by unzipping them into
# target/classes, resp. target/test-classes for test-scope AARs), then compile src/main/res plus
# every AAR's res/ into target/resources.ap_ with aapt v1 and generate R.java for the app, each
# AAR's package and the other packages the code imports R from.
# usage: aapt-package.sh <basedir> <targetdir> <framework-res.apk> [android-all.jar]
# With android-all.jar, the android:attr/* that API 29's framework-res lacks (android:lStar, ...) are compiled
# into a small extra "android" package with their real ids and given to aapt as a second -I.
set -euo pipefail
BASE=$1; TARGET=$2; FW=$3; ANDROID_ALL=${4:-}
AARS=$TARGET/aars
GEN=$TARGET/generated-sources/r
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

extract() { # extract <zip> <dest> [entries...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then unzip -q -o "$zip" "$@" -d "$dest" 2>/dev/null || [ $? -eq 11 ]
  else (cd "$dest" && jar xf "$zip" "$@"); fi
}

fix_res() { # rewrite aapt2-only syntax in an unpacked AAR's values files so that aapt v1 takes them
  local f
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
      "$f"
  done
  # aapt2 resolves @id/x declared further down a file (or in another file); aapt v1 wants @+id/x
  for f in "$1"/res/*/*.xml; do
    [ -f "$f" ] || continue
    case "$f" in */res/values*) continue ;; esac
    sed -i -e 's#"@id/#"@+id/#g' "$f"
  done
}

unpack_list() { # unpack_list <classpath-file> <prefix> <classes-dir>
  local list=$1 prefix=$2 classes=$3 i=0 aar name dir
  [ -s "$list" ] || return 0
  mkdir -p "$classes"
  for aar in $(tr ':' ' ' < "$list"); do
    i=$((i+1)); name=$(basename "$aar" .aar); dir=$AARS/$prefix$(printf %03d $i)-$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; extract "$aar" "$dir"
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$j" ] && extract "$j" "$classes" -x 'META-INF/MANIFEST.MF'
      done
      fix_res "$dir"
      touch "$dir/.done"
    fi
    echo "$dir"
  done
}

mkdir -p "$AARS"
mapfile -t dirs < <(unpack_list "$TARGET/aar-classpath.txt" "" "$TARGET/classes")
unpack_list "$TARGET/test-aar-classpath.txt" "test-" "$TARGET/test-classes" >/dev/null

# extra framework attrs (ids from the android-all jar's android.R$attr), see the usage note
fw_includes=(-I "$FW")
if [ -n "$ANDROID_ALL" ]; then
  OV=$TARGET/fw-overlay
  if [ ! -f "$OV/overlay.apk" ] || [ "$ANDROID_ALL" -nt "$OV/overlay.apk" ]; then
    rm -rf "$OV"; mkdir -p "$OV/res/values"
    aapt dump resources "$FW" | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' > "$OV/have.txt"
    javap -constants -cp "$ANDROID_ALL" 'android.R$attr' | sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
      | awk 'NR==FNR{have[$1]=1;next} !($1 in have)' "$OV/have.txt" - > "$OV/new.txt"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$OV/AndroidManifest.xml"
    { echo '<resources>'; awk '{printf "  <attr name=\"%s\"/>\n", $1}' "$OV/new.txt"; echo '</resources>'; } > "$OV/res/values/attrs.xml"
    { echo '<resources>'; awk '{printf "  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", $1, $2}' "$OV/new.txt"; echo '</resources>'; } > "$OV/res/values/public.xml"
    aapt package -f -x -M "$OV/AndroidManifest.xml" -S "$OV/res" -F "$OV/overlay.apk"
  fi
  fw_includes+=(-I "$OV/overlay.apk")
fi

# -S order = precedence (first wins): the app, then the AARs in dependency order
res_args=(-S "$BASE/src/main/res")
pkgs=()
for d in "${dirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
  fi
done
mapfile -t pkgs < <(printf '%s\n' "${pkgs[@]}" | awk 'NF && !seen[$0]++')

rm -rf "$GEN"; mkdir -p "$GEN"
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
# the packages whose R the code imports besides the app's: each gets the same table
own_pkgs=(com.renvovio.libpush com.renvovio.resourcelib com.renvovio.libscan cj.ad.ly com.kwad.sdk com.meishu.sdk
  com.huawei.android.hms.fido com.heytap.mcssdk com.lxj.xpopup com.anythink.network.youtui)
extra=$(printf '%s\n' "${own_pkgs[@]}" "${pkgs[@]}" | awk 'NF && !seen[$0]++' | paste -sd:)
# The first commit's R tables give every resource its id: pin those that res/ defines (public.xml), so that
# the raw numbers in the code keep pointing at the same resources. Pass 1 lists what is defined.
PUB=$TARGET/public-res
rm -rf "$PUB"; mkdir -p "$PUB/values" "$TARGET/symbols"
run_aapt() {
  aapt package -f --auto-add-overlay -M "$MANIFEST" "${res_args[@]}" "${assets[@]}" "${fw_includes[@]}" "$@" \
    2> >(grep -v 'is beyond type entryCount' >&2)
}
run_aapt --output-text-symbols "$TARGET/symbols" -J "$TARGET/symbols"
python3 "$BASE/pin-resource-ids.py" "$BASE/src/main/java" "$TARGET/symbols/R.txt" > "$PUB/values/public.xml"
echo "aapt: ${#res_args[@]} -S args, R for $(echo "$extra" | tr ':' '\n' | wc -l) extra packages, $(grep -c '<public' "$PUB/values/public.xml") pinned ids"
run_aapt -S "$PUB" -F "$TARGET/resources.ap_" -J "$GEN" -m --extra-packages "$extra"
