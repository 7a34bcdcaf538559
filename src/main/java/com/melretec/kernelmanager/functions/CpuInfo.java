/*
 * Rebuilds a list of frequency and time pairs on each update call, reading the time_in_state file
 * and then appending a deep-sleep entry, so getValues and totalTime reflect the last update.
 */
package com.melretec.kernelmanager.functions;

import android.os.SystemClock;

import com.melretec.kernelmanager.objects.KernelCostants;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Time spent at each CPU frequency, from time_in_state ("freq time" lines, time in 10 ms units),
 * plus Deep Sleep as frequency 0.
 */
public class CpuInfo {

    ArrayList<CpuState> states = new ArrayList<>();

    public void update() {
        // Clearing first keeps repeated updates from piling up old rows.
        states.clear();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(KernelCostants.CPU));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] values = line.trim().split("\\s+");
                // Lines that don't split into exactly two fields are skipped.
                if (values.length == 2)
                    states.add(new CpuState(Integer.parseInt(values[0]), Long.parseLong(values[1])));
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // elapsedRealtime counts time asleep and uptimeMillis does not, so their difference is
        // sleep in milliseconds; dividing by 10 puts it in the file's units, e.g. 50000 ms asleep
        // becomes 5000. It is added even when reading the file failed.
        states.add(new CpuState(0, (SystemClock.elapsedRealtime() - SystemClock.uptimeMillis()) / 10));
    }

    public ArrayList<CpuState> getValues() {
        return states;
    }

    public long totalTime() {
        long total = 0;
        // The total includes the deep-sleep entry, so any share computed against it counts sleep
        // as well.
        for (CpuState state : states)
            total += state.duration;
        return total;
    }

    public static class CpuState {
        public int freq;
        public long duration;

        public CpuState(int freq, long duration) {
            this.freq = freq;
            this.duration = duration;
        }
    }
}
