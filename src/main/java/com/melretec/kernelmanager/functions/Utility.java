/*
 * Static helpers for the kernel screens: string and number checks, time and unit formatting, list
 * edits and a few UI and storage helpers. setValue is the entry from a value dialog. It writes the
 * chosen text into the selected row, refreshes the adapter, hands the row to RootUtility.apply and
 * then dismisses the dialog. toMb and inMb are inverse integer scalings used by the minfree code
 * in RootUtility.
 */
package com.melretec.kernelmanager.functions;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.PopupMenu;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kmanager.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public class Utility {

	/**
	 * Anything Double.parseDouble accepts counts, including decimals and signs. Null also returns
	 * true, since only a parse failure gives false.
	 */
	public static boolean isNumber(String str) {
		if (str != null) {
			try {
				Double.parseDouble(str);
			} catch (NumberFormatException ex) {
				return false;
			}
		}
		return true;
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() <= 0;
	}

	/**
	 * Appends add after every line, so lines a and b with add ";" give "a;b;".
	 */
	public static String readUv(String path, String add) {
		String str = null;
		StringBuffer strbuf = null;
		try {
			RandomAccessFile random = null;

			if (RootUtility.exists(path)) {
				random = new RandomAccessFile(path, "r");
			}

			strbuf = new StringBuffer();
			while ((str = random.readLine()) != null) {
				strbuf.append(str + add);
			}
			random.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return strbuf.toString();
	}

	/**
	 * Formats a count of seconds as h:mm:ss with unbounded hours: 3725 gives 1:02:05.
	 */
	public static String seconds(long status) {

		String responseTime = "";
		long hours = 0, minutes = 0, seconds = 0;

		hours = status / 3600;
		minutes = (status - (hours * 60 * 60)) / 60;
		seconds = status % 60;

		responseTime = hours + ":";
		if (minutes < 10) {
			responseTime = responseTime + "0";
		}
		responseTime = responseTime + minutes + ":";
		if (seconds < 10) {
			responseTime = responseTime + "0";
		}
		responseTime = responseTime + seconds;
		return responseTime;
	}

	/**
	 * Splits milliseconds into whole days plus h:m:s with no zero padding. 90061000 gives 1, the
	 * day string, then 1:1:1. Durations of minus one day or less reach the last branch.
	 */
	public static String convert(Context context, long duration) {
		long elapsedSeconds = (duration / 1000);
		long elapsedMinutes = (duration / (1000 * 60));
		long elapsedHours = (duration / (1000 * 60 * 60));
		long elapsedDays = (duration / (1000 * 60 * 60 * 24));
		String str = "";

		if (elapsedDays == 1) {

			str = elapsedDays + context.getString(R.string.day) + (elapsedHours % 24) + ":" + (elapsedMinutes % 60) + ":" + (elapsedSeconds % 60);

		} else if (elapsedDays > 1) {

			str = elapsedDays + context.getString(R.string.days) + (elapsedHours % 24) + ":" + (elapsedMinutes % 60) + ":" + (elapsedSeconds % 60);

		} else if (elapsedDays == 0) {
			str = (elapsedHours % 24) + ":" + (elapsedMinutes % 60) + ":" + (elapsedSeconds % 60);
		} else {
			str = elapsedDays + ":" + (elapsedHours % 24) + ":" + (elapsedMinutes % 60) + ":" + (elapsedSeconds % 60);

		}

		return str;
	}

	/**
	 * Integer division by 1000: 1512000 gives "1512". Null or empty input gives null.
	 */
	public static String toMHz(String Val) {
		if (!isEmpty(Val)) {
			return String.valueOf(Long.valueOf(Val) / 1000);
		}
		return null;
	}

	/**
	 * Integer division drops any remainder: 25600 gives 100, and 300 gives 1.
	 */
	public static long toMb(long value) {
		return (4 * value) / 1024;
	}

	/**
	 * The inverse of toMb: 100 gives 25600.
	 */
	public static long inMb(long Val) {
		return (1024 * Val) / 4;
	}

	/**
	 * Removes duplicates and sorts by descending number, e.g. "300","1200","300" gives
	 * "1200","300". Numbers, decimals included, come first; other entries follow in the set order.
	 */
	public static String[] orderAndRemoveDuplicates(String[] arrStr) {
		if (arrStr != null) {
			Set<String> set = new HashSet<String>(Arrays.asList(arrStr));
			arrStr = set.toArray(new String[0]);

			Arrays.sort(arrStr, new Comparator<String>() {
				@Override
				public int compare(String s1, String s2) {
					if (isNumber(s1) && isNumber(s2)) {
						Double number1 = Double.valueOf(s1);
						Double number2 = Double.valueOf(s2);
						return -number1.compareTo(number2);
					}
					// A mixed pair puts the number first. Two non-numbers compare as equal, and
					// since the sort is stable they keep their set order.
					return isNumber(s1) ? -1 : isNumber(s2) ? 1 : 0;
				}
			});

		}
		return arrStr;
	}

	/**
	 * Deletes every occurrence of each excluded string in array order. Null or empty input is
	 * returned unchanged.
	 */
	public static String removeChars(String str, String[] excluded) {
		if (!isEmpty(str)) {
			for (int i = 0; i < excluded.length; i++) {
				str = str.replace(excluded[i], "");
			}
			return str;
		}
		return str;
	}

	/**
	 * Uses the first occurrence of each symbol and skips one character past the first, so "noop
	 * [cfq] deadline" with [ and ] gives "cfq".
	 */
	public static String getValueBetween(String str, String firstSymbol, String secondSymbol) {
		if (str != null) {
			int first = str.indexOf(firstSymbol);
			int second = str.indexOf(secondSymbol);

			str = str.substring(first + 1, second);
		}
		return str;
	}

	/**
	 * Renders every row as title=content on its own line, including a trailing newline.
	 */
	public static String getBuildProp(KernelManager context) {
		String str = "";
		ArrayList<Info> Lista = context.getArrayList();
		for (Info info : Lista) {
			str += info.title + "=" + info.content + "\n";
		}
		return str;
	}

	/**
	 * The row edited is the one at context.getPosition(). The adapter is notified before apply, so
	 * the typed value shows before the 100 ms delayed re-read.
	 */
	public static void setValue(KernelManager context, String Value, int position, AlertDialog alertDialog) {
		ArrayList<Info> Lista = context.getArrayList();
		int actual = context.getPosition();

		Info info = Lista.get(actual);
		info.content = Value;
		Lista.set(actual, info);

		context.getAdapter().notifyDataSetChanged();
		RootUtility.apply(context, Lista, context.getAdapter(), actual);
		alertDialog.dismiss();
	}

	/**
	 * Spaces are removed from value only, not from the array entries, before the exact comparison.
	 * A null or empty value gives false.
	 */
	public static boolean contains(String value, String[] array) {
		if (!isEmpty(value)) {
			for (int i = 0; i < array.length; i++) {
				if (value.replace(" ", "").equals(array[i])) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * True once any path exists on disk. An empty array gives false.
	 */
	public static boolean existsOneAtLeast(String[] array) {
		boolean val = false;
		for (int i = 0; i < array.length; i++) {
			if (RootUtility.exists(array[i])) {
				val = true;
				break;
			}
		}

		return val;
	}

	public static void setPopupMenu(PopupMenu popUpMenu) {
		// Forces the popup menu to show icons through its hidden helper
		try {
			Field[] fields = popUpMenu.getClass().getDeclaredFields();

			for (Field field : fields) {
				// Finds setForceShowIcon on the runtime class of the helper held in mPopup. Any
				// failure is caught and only printed, so the menu then shows without icons.
				if ("mPopup".equals(field.getName())) {
					field.setAccessible(true);
					Object menuPopupHelper = field.get(popUpMenu);
					Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
					Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
					setForceIcons.invoke(menuPopupHelper, true);
					break;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static void makeFolders() {
		// mkdirs also creates the KManager parent that getFolderPath returns.
		new File(Environment.getExternalStorageDirectory() + File.separator + "KManager/APK").mkdirs();
	}

	public static String getFolderPath() {
		return new File(Environment.getExternalStorageDirectory() + File.separator + "KManager").toString();
	}

}
