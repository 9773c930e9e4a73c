#!/usr/bin/env bash
# Puts the classes of the AAR dependencies on the class path and builds R with Debian's aapt.
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project's root; $1 is framework-res.apk.
set -euo pipefail
framework="$1"
target=target
aars="$target/aars"
unpacked="$target/aar-unpacked"
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_dirs=()
packages=(com.hhjz.adlib com.qq.e com.kwad.sdk)
for scope_dir in "$aars"/*; do
  [ -d "$scope_dir" ] || continue
  scope=$(basename "$scope_dir")
  out="$target/classes"
  [ "$scope" = test ] && out="$target/test-classes"
  for aar in "$scope_dir"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    if [ "$scope" != test ] && [ -d "$dir/res" ]; then
      # aapt 1 reads neither the short <id name="x"/> form that aapt2 accepts nor a format on a
      # framework attribute that a styleable names again.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      res_dirs+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

# framework-res.apk is API 29 and lacks android:lStar, which androidx.core's resources use.
lstar="$target/lstar"
mkdir -p "$lstar/res/values"
cat > "$lstar/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$lstar/res/values/attrs.xml" <<'XML'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$lstar/AndroidManifest.xml" -S "$lstar/res" -I "$framework" -F "$lstar/lstar.apk" 2>&1 | grep -v "^ResourceType W" || true

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I "$framework" -I "$lstar/lstar.apk" -S src/main/res "${res_dirs[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_" 2>&1 \
  | { grep -v "^ResourceType W" || true; }
[ -f "$target/resources.ap_" ]
