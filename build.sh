#!/bin/bash
set -e
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
P=com.getcapacitor.android
for a in lib/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  P=$P:$(grep -oP 'package="\K[^"]*' $d/AndroidManifest.xml)
  [ -d $d/res ] && aapt2 compile --dir $d/res -o $d.zip && R="$R -R $d.zip"
done
aapt2 compile --dir $C/res -o cap.zip
aapt2 compile --dir ../src/main/res -o app.zip
# keeps R.java's ids
awk '/class/{t=$5} /int/{n=$4; if (t == "style") gsub("_", ".", n); printf "ai.jalneza.app:%s/%s = 0x%x\n", t, n, $6}' ../src/main/java/ai/jalneza/app/R.java > ids.txt
aapt2 link -o app.apk -I lib/android-all-14-robolectric-10818077.jar --manifest ../src/main/AndroidManifest.xml -A ../src/main/assets -A $C/assets $R -R cap.zip -R app.zip --auto-add-overlay --java gen --extra-packages $P --stable-ids ids.txt
rm gen/ai/jalneza/app/R.java
CP=$(ls lib/*/classes.jar | tr '\n' :)lib/*
javac -d classes -cp "$CP" $(find ../src $C/java gen -name '*.java')
java -cp "classes:../src/test/resources:$CP" org.junit.runner.JUnitCore ai.jalneza.app.MainActivityTest
