/*
 * Reads and writes kernel tunables under /sys with root, and keeps the app's list rows and the
 * boot_restore table in step with them. Reads first chmod the node through the RootTools root
 * shell and try a direct file read. When that yields nothing, they fall back to cat under su.
 * apply is the write path after a row edit: it fixes the paths of dependent rows, re-reads the
 * live value into the row, and upserts the path and value through the app's DbManager. The other
 * helpers build echo scripts, minfree lists, per-core frequency labels and a temperature string
 * from the same read path.
 */
package com.melretec.kernelmanager.functions;

import android.content.Context;
import android.os.Handler;

import com.melretec.kernelmanager.KernelManager;
import com.melretec.kernelmanager.adapters.Adapter;
import com.melretec.kernelmanager.db.DbManager;
import com.melretec.kernelmanager.db.SQLiteHelper;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kernelmanager.objects.KernelCostants;
import com.melretec.kmanager.R;
import com.stericson.RootShell.exceptions.RootDeniedException;
import com.stericson.RootShell.execution.Command;
import com.stericson.RootShell.execution.Shell;
import com.stericson.RootTools.RootTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public class RootUtility {

	/**
	 * Only an IOException from starting su yields false; the started process is never waited on or
	 * checked, but its input is closed so that it exits.
	 */
	public static boolean isRooted() {
		boolean isRooted = true;
		try {
			Runtime.getRuntime().exec("su").getOutputStream().close();
		} catch (IOException e) {
			isRooted = false;
			e.printStackTrace();
		}
		return isRooted;
	}

	/**
	 * Queues chmod 755 on path and then cmd followed by path on the root shell. True only means
	 * both commands were added without an exception; their output and exit status are never read.
	 */
	public static boolean execCommand(String cmd, String path) {
		try {
			Shell shell = RootTools.getShell(true);
			shell.add(new Command(0, new String[] { "chmod 755 " + path }));
			shell.add(new Command(0, new String[] { cmd + " " + path }));
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (TimeoutException e) {
			e.printStackTrace();
			return false;
		} catch (RootDeniedException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * All entries go into one Command with id 0. Failures are only printed, so the caller gets no
	 * signal.
	 */
	public static void execCommands(String cmd[]) {
		try {
			Shell shell = RootTools.getShell(true);
			shell.add(new Command(0, cmd));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
		} catch (RootDeniedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes to the app's private files directory, replacing any earlier file of that name, since
	 * MODE_PRIVATE does not append.
	 */
	public static void writeOnFile(Context context, String fileName, String content) {
		try {
			FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);

			osw.write(content);

			osw.flush();
			osw.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns only the first line of the node. If the path does not exist, or the direct read
	 * throws or gives null, it falls back to readAdvanced with concat false, which can also return
	 * null.
	 */
	public static String readValueOf(String path) {
		String str = null;

		if (exists(path)) {
			// chmod 755 grants read permission to all users, so the plain RandomAccessFile read
			// below can open the node.
			execCommand("chmod 755", path);

			try {
				RandomAccessFile random = new RandomAccessFile(path, "r");
				str = random.readLine();
				random.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (str != null) {
				return str;
			}

		}
		return readAdvanced(path, false);
	}

	/**
	 * With concat false it runs cat and keeps only the last line printed. With concat true it runs
	 * ls and joins every line, each followed by a newline: entries a and b give "a\nb\n". Returns
	 * null when nothing is printed or when any exception is thrown.
	 */
	public static String readAdvanced(String path, boolean concat) {

		String data = null;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec("su");
			OutputStream stdin = process.getOutputStream();
			InputStream stdout = process.getInputStream();

			if (concat) {
				stdin.write(("ls " + path).getBytes());
			} else {
				stdin.write(("cat " + path).getBytes());
			}

			stdin.flush();
			// Closing stdin ends the su session after this one command, so readLine reaches end of
			// stream instead of blocking.
			stdin.close();

			BufferedReader br = new BufferedReader(new InputStreamReader(stdout));
			while (true) {
				String str = br.readLine();
				if (str == null) {
					break;
				}
				if (concat) {
					data = (data == null ? "" : data) + str + "\n";
				} else {
					data = str;
				}
			}
			br.close();

			// The output is drained before waitFor, so the child cannot block on a full pipe while
			// we wait.
			process.waitFor();
			process.destroy();

		} catch (Exception e) {
			e.printStackTrace();
			if (process != null) process.destroy();
		}
		return data;
	}

	/**
	 * Runs 100 ms later on the Looper of the calling thread. When the chosen row is the governor or
	 * the scheduler, repoints the simple rows under cpufreq or iosched to the folder it names. Then
	 * rereads the kernel value and saves it to boot_restore.
	 */
	public static void apply(final KernelManager context, final ArrayList<Info> Lista, final Adapter listAdapter,
			final int position) {

		new Handler().postDelayed(new Runnable() {
			public void run() {
				Info info = Lista.get(position);
				for (int i = 0; i < Lista.size(); i++) {
					Info newInfo = Lista.get(i);
					if (newInfo.adapter == R.layout.adapter_manager_simple) {
						// Only applies when the edited row is the governor. Each simple cpufreq
						// row is pointed at the folder named by the new governor: choosing
						// ondemand gives /sys/devices/system/cpu/cpufreq//ondemand.
						if (newInfo.path.contains("/sys/devices/system/cpu/cpufreq/") && info.path.equals(KernelCostants.GOVERNOR_CUR)) {
							newInfo.path = "/sys/devices/system/cpu/cpufreq//" + info.content;
						} else if (newInfo.path.contains("/sys/block/mmcblk0/queue/iosched") && info.path.equals(KernelCostants.SCHEDULER)) {
							newInfo.path = "/sys/block/mmcblk0/queue/iosched/" + info.content;
						}
					}
					Lista.set(i, newInfo);
					listAdapter.notifyDataSetChanged();
				}
				// The typed value did not stick, so the row is set to what the kernel reports. For
				// the scheduler this is the name inside the brackets.
				if (!info.content.equals(RootUtility.readValueOf(info.path))) {
					if (info.path.equals("/sys/block/mmcblk0/queue/scheduler")) {
						info.content = Utility.getValueBetween(RootUtility.readValueOf("/sys/block/mmcblk0/queue/scheduler"), "[", "]");
					} else if (info.path.equals("/sys/module/lowmemorykiller/parameters/minfree")) {
						// For minfree the typed text is scaled instead: 25600 becomes "100".
						info.content = String.valueOf(Utility.toMb(Long.valueOf(info.content)));
					} else {
						info.content = RootUtility.readValueOf(info.path);
					}

					Lista.set(position, info);
					listAdapter.notifyDataSetChanged();
				}
				String val = "";
				// For minfree the saved value is the raw comma list read from the kernel, not the
				// scaled row text.
				if (info.path.equals("/sys/module/lowmemorykiller/parameters/minfree")) {
					val = RootUtility.readValueOf("/sys/module/lowmemorykiller/parameters/minfree");
				} else {
					val = info.content;
				}
				DbManager db = context.getDbInstance();
				// Upsert keyed on path: an existing row has only its value replaced, and a new row
				// gets "0" in its third column.
				if (db.exists("boot_restore", SQLiteHelper.COLUMNS_BOOT, "path", info.path)) {
					db.update("boot_restore", new String[] { "value" }, "path", info.path, new String[] { val });
				} else {
					db.insert("boot_restore", SQLiteHelper.COLUMNS_BOOT, new String[] { info.path, val, "0" });
				}
			}

		}, 100);
	}

	/**
	 * index is 1-based. The new value is scaled by inMb into that slot of the live minfree list,
	 * then the list is rejoined with commas: list 1536,2048 with index 2 and value 100 gives
	 * 1536,25600.
	 */
	public static String getMinfree(int index, String newValue) {
		String[] list = readValueOf("/sys/module/lowmemorykiller/parameters/minfree").split(",");
		String val = "";
		list[index - 1] = String.valueOf(Utility.inMb(Long.valueOf(newValue)));

		for (int i = 0; i < list.length; i++) {
			if (i != list.length - 1) {
				val += list[i] + ",";
			} else {
				val += list[i];
			}
		}
		val = val.replace("null", "");

		return val;
	}

	/**
	 * Emits one echo line per row whose title and content are both non-empty, each writing "title
	 * content" to vdd_levels. Only a usable row at index 0 is preceded by a newline.
	 */
	public static String getVddLevels(ArrayList<Info> Lista) {
		String val = "";

		for (int i = 0; i < Lista.size(); i++) {
			Info info = Lista.get(i);

			if (!Utility.isEmpty(info.title) && !Utility.isEmpty(info.content)) {
				if (i == 0) {
					val += "\n" + "echo " + info.title + " " + info.content + " > "
							+ "/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels" + "\n";
				} else {
					val += "echo " + info.title + " " + info.content + " > " + "/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels"
							+ "\n";
				}
			}
		}
		return val;
	}

	/**
	 * Reads scaling_cur_freq for each cpuN, using "0" when the file is missing, and concatenates
	 * the per-core labels. The only spacing is the padding inside each label.
	 */
	public static String getCoreFreqs() {
		String val = null;
		ArrayList<String> Lista = new ArrayList<String>(getNumCores());

		String[] cpus = new String[getNumCores()];
		for (int a = 0; a < getNumCores(); a++) {
			cpus[a] = "/sys/devices/system/cpu/cpu" + a + "/cpufreq/scaling_cur_freq";
		}

		for (String s : cpus) {
			String freq = "0";
			if (RootUtility.exists(s)) {
				freq = RootUtility.readValueOf(s);
			}
			Lista.add(freq);
		}
		String[] arrayStr = new String[Lista.size()];
		arrayStr = Lista.toArray(arrayStr);

		for (int j = 0; j < arrayStr.length; j++) {
			if (arrayStr[j] != null) {
				// A zero reading becomes "  offline  ", and 1512000 becomes "1512 MHz  ".
				// Non-numeric text is kept as read, and a null read shows as "null" after
				// concatenation.
				if (Utility.isNumber(arrayStr[j])) {
					int temp = Integer.parseInt(arrayStr[j]);
					if (temp == 0) {
						Lista.set(j, "  offline  ");
					} else {
						Lista.set(j, Utility.toMHz(arrayStr[j]) + " MHz  ");
					}
				}
			}
		}

		for (int a = 0; a < Lista.size(); a++) {
			val = (val == null ? "" : val) + Lista.get(a);
		}

		return val;
	}

	/**
	 * Uses the first TEMPERATURE path that exists and keeps at most two characters, so 45000 gives
	 * "45". The loop stops at that path even when its read is null, and it returns null when no
	 * path exists.
	 */
	public static String getCpuTemp() {
		String temp = null;

		for (int i = 0; i < KernelCostants.TEMPERATURE.length; i++) {
			if (RootUtility.exists(KernelCostants.TEMPERATURE[i])) {
				temp = RootUtility.readValueOf(KernelCostants.TEMPERATURE[i]);
				if (temp != null) {
					if (temp.length() > 2) {
						temp = temp.substring(0, 2);
					}
				}
				break;
			}
		}

		return temp;
	}

	public static boolean exists(String path) {
		return path != null ? new File(path).exists() : false;
	}

	/**
	 * Counts entries named cpu followed by digits, which leaves out cpufreq and cpuidle. It stays
	 * at 1 only when listing throws, for example when listFiles returns null.
	 */
	public static int getNumCores() {
		int cores = 1;
		try {
			File dir = new File("/sys/devices/system/cpu/");
			class CpuFilter implements FileFilter {
				@Override
				public boolean accept(File pathname) {
					if (Pattern.matches("cpu[0-9]+", pathname.getName())) {
						return true;
					}
					return false;
				}
			}
			File[] files = dir.listFiles(new CpuFilter());

			cores = files.length;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return cores;
	}

}
