#!/usr/bin/env bash
# Generate-sources step: unpacks the AARs that Maven copied into target/aars, puts their classes on
# the class paths, and runs Debian's aapt over the app's and the AARs' resources to make R classes.
set -euo pipefail
cd "$(dirname "$0")/../.."
T=target
X=$T/aars/x
rm -rf "$X"; mkdir -p "$X" $T/classes $T/test-classes $T/generated-sources/r
unpack() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2" || [ $? -eq 11 ]; else (mkdir -p "$2" && cd "$2" && jar xf "$OLDPWD/$1"); fi; }
resdirs=(); pkgs=()
for scope in main test; do
  [ -d $T/aars/$scope ] || continue
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$scope/$(basename "$aar" .aar)
    mkdir -p "$d"; unpack "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unpack "$j" $out; done
    rm -rf $out/META-INF/*.SF $out/META-INF/*.RSA $out/META-INF/*.DSA
    if [ $scope = main ]; then
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        resdirs+=(-S "$d/res")
      fi
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
done
extra=$(printf '%s\n' com.ralbezo.core "${pkgs[@]}" | sort -u | paste -sd:)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
