function f(a, b) {
	if (a !== null && !b) return "a" + a;
	else { console.log(b); return 'b'; }
}
console.log(f("x", false));
