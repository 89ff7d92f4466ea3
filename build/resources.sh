#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs' classes, links the app's and the
# libraries' resources with aapt (R sources and the resource apk Robolectric reads), writes
# Robolectric's test_config.properties, and makes the stub server's hosts file and certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/libres" "$T/stub-server"

packages=()
res_args=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/libres/$name"
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && unzip -qo "$aar")
  out="$T/classes"
  case "$name" in monitor-*) out="$T/test-classes" ;; esac
  [ -f "$dir/classes.jar" ] && (cd "$out" && unzip -qo "$dir/classes.jar")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 reads neither <id name=""/>, nor format on android: attrs, nor "@id/" of ids it has not seen.
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
    res_args+=(-S "$dir/res")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.AngleApp.GoodMorningNightFeeling
PROPS

# The stub server answers for the two server names the app uses: a hosts file pointing them at
# this machine and a certificate for both, trusted by the test JVM.
S="$T/stub-server"
printf '127.0.0.1 localhost api-one.example api-two.example\n' > "$S/hosts"
if [ ! -f "$S/server.jks" ]; then
  keytool -genkeypair -keystore "$S/server.jks" -storepass changeit -keypass changeit -alias server \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api-one.example \
    -ext SAN=dns:api-one.example,dns:api-two.example >/dev/null 2>&1
  keytool -exportcert -keystore "$S/server.jks" -storepass changeit -alias server -file "$S/server.crt" >/dev/null 2>&1
  java_home=$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")
  cp "$java_home/lib/security/cacerts" "$S/truststore.jks" && chmod u+w "$S/truststore.jks"
  keytool -importcert -noprompt -keystore "$S/truststore.jks" -storepass changeit -alias stub-server \
    -file "$S/server.crt" >/dev/null 2>&1
fi
