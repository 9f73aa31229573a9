function f(a, b)
if a ~= nil and not b then
return "a" .. a;
else
print(b);
return 'b';
end
end
print(f("x", false));
