set -e
mvn -B -q dependency:copy -Dartifact=org.mozilla:rhino:1.7.15 -DoutputDirectory=target
javac -d target -cp 'target/*' $(find src -name '*.java')
java -cp 'target:target/*' com.almenex.js2lua.Program test/sample.js target/a.lua target/a.lines
cmp target/a.lua test/sample.lua
cmp target/a.lines test/sample.lines
java -cp 'target:target/*' com.almenex.js2lua.Program || test $? = 2
