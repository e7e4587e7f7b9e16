/*
 * Loads the level list and reads and writes progress in the "game" SharedPreferences. The
 * constructor parses res/raw/levels.txt into Level objects and marks each one with its saved stars
 * and whether it is open. The save methods update both the preferences and the in-memory levels,
 * and they only ever raise a saved value.
 */
package com.prirelia.xyzqx.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;

import com.prirelia.xyzqx.R;

import java.util.ArrayList;
import java.util.Scanner;

/** The levels from res/raw/levels.txt and the progress and sound setting kept in SharedPreferences. */
public class DataSource {
	public Level[] levels;
	private final SharedPreferences prefs;

	public DataSource(Context context) {
		prefs = context.getSharedPreferences("game", Context.MODE_PRIVATE);
		// Defaults to 0, so on a first run only the first level is open.
		int lastOpen = prefs.getInt("lastOpen", 0);
		ArrayList<Level> list = new ArrayList<>();
		// One line a level: balls in hand, then each box's top-left x,y
		Scanner in = new Scanner(context.getResources().openRawResource(R.raw.levels));
		while (in.hasNextLine()) {
			// Extra spaces are ignored. Example: "3 100,200 300,250" gives ballCount 3 and boxes
			// (100,200) and (300,250).
			String[] parts = in.nextLine().trim().split(" +");
			// A blank line splits to a single empty string and is skipped, so it doesn't take a
			// level index.
			if (parts[0].isEmpty()) continue;
			Level level = new Level();
			level.ballCount = Integer.parseInt(parts[0]);
			level.boxes = new PointF[parts.length - 1];
			for (int i = 1; i < parts.length; i++) {
				String[] xy = parts[i].split(",");
				level.boxes[i - 1] = new PointF(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			// list.size() is this level's index, so the keys are star0, star1 and so on.
			level.stars = prefs.getInt("star" + list.size(), 0);
			// Every level up to and including lastOpen is open.
			level.isOpen = list.size() <= lastOpen;
			list.add(level);
		}
		in.close();
		levels = list.toArray(new Level[0]);
	}

	/** Keeps the best stars of a level. */
	public void saveLevelStar(int index, int stars) {
		// A lower or equal score changes nothing.
		if (stars <= levels[index].stars) return;
		levels[index].stars = stars;
		prefs.edit().putInt("star" + index, stars).apply();
	}

	/** Keeps the furthest level opened. */
	public void saveLastOpenLevelIndex(int index) {
		// Smaller or equal indices are ignored.
		if (index <= prefs.getInt("lastOpen", 0)) return;
		prefs.edit().putInt("lastOpen", index).apply();
		// Opens every level up to index in memory too, so a screen built afterwards shows them
		// unlocked.
		for (int i = 0; i <= index; i++) levels[i].isOpen = true;
	}

	public boolean getIsSoundOn() {
		return prefs.getBoolean("sound", true);
	}

	public void setIsSoundOn(boolean on) {
		prefs.edit().putBoolean("sound", on).apply();
	}
}
