<!-- Stand-in for the ad server's more-apps list (more.php); serve this folder with: python3 -m http.server 8000 -->
<more>
	<shortcut_dir>http://localhost:8000/</shortcut_dir>
	<item><name>Block Drop</name><package>com.example.blockdrop</package><icon>icon1</icon><link>https://play.google.com/store/apps/details?id=com.example.blockdrop&amp;gensub=gvn</link><desc>Drop the blocks.</desc></item>
	<item><name>Sky Hop</name><package>com.example.skyhop;com.example.skyhop.free</package><icon>icon2</icon><link>https://play.google.com/store/apps/details?id=com.example.skyhop</link><desc>Hop the clouds.</desc></item>
	<item><name>Word Nest</name><package>com.example.wordnest</package><icon>icon3</icon><link>https://play.google.com/store/apps/details?id=com.example.wordnest</link><desc>Find the words.</desc></item>
</more>
