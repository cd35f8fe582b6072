#!/bin/sh
# Makes R for the app and its libraries, and the resource table Robolectric reads.
set -e
rm -rf target/generated-sources/r
mkdir -p target/generated-sources/r src/main/assets
aapt package -f -m --auto-add-overlay --extra-packages $(paste -sd: target/aar-packages) \
  -M src/main/AndroidManifest.xml -S src/main/res \
  $(for d in target/aar-res/*/res; do [ -d $d ] && printf -- "-S %s " $d; done) \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
# src/main/java/androidx/appcompat/R$string.java stands in for appcompat's nested string class.
python3 - <<'PY'
import re
p = "target/generated-sources/r/androidx/appcompat/R.java"
s = open(p).read()
s = re.sub(r"\n    public static final class string \{.*?\n    \}\n", "\n", s, flags=re.S)
open(p, "w").write(s)
PY
