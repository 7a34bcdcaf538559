package com.melretec.kernelmanager.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melretec.kernelmanager.adapters.Adapter;
import com.melretec.kernelmanager.functions.CpuInfo;
import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kernelmanager.utils.Fragment;
import com.melretec.kernelmanager.utils.RecyclerViewAdvanced;
import com.melretec.kmanager.R;

import java.util.ArrayList;

/**
 * Shows kernel version, uptime and time spent at each CPU frequency, with core frequencies
 * refreshed every 500 ms.
 */
public class Information extends Fragment {

    /**
     * UI layout
     **/
    RecyclerView recyclerView;
    TextView textView;

    ArrayList<Info> arrayList;//Creo un array List che servirà per l'adapter
    Adapter adapter;
    Thread thread;
    String values;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_recycler_info, container, false);//Imposto la view
        recyclerView = (RecyclerViewAdvanced) v.findViewById(R.id.recycler_view);//Creo un riferimento a recyclerView

        textView = (TextView) v.findViewById(R.id.textView);
        // Frequencies are read on a background thread; text, uptime and list are updated on the UI
        // thread, the only one allowed to touch views.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    values = RootUtility.getCoreFreqs().replace("null", "");
                    // This block is posted to the UI thread, so it runs only after onCreateView
                    // returns, when arrayList and the uptime row already exist.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (values != null) textView.setText(values);
                            updateUptime(false);
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }
                    });
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        });
        thread.start();

        arrayList = new ArrayList<>();//Creo l'arraylist per l'adapter

        Info version = new Info();
        version.title = RootUtility.readValueOf("/proc/version");
        version.adapter = R.layout.adapter_text_stats;
        arrayList.add(version);

        // Must follow the version row: later refreshes replace index 1 and assume it holds the
        // uptime row.
        updateUptime(true);

        CpuInfo cpuStats = new CpuInfo();//Creo la classe con le statistiche della cpu
        cpuStats.update();//Inizializzo la classe
        if (cpuStats.getValues().size() > 0)//Se l'array list mostra più di 0 elementi
            for (CpuInfo.CpuState key : cpuStats.getValues()) {//Inizializzo un for loop che mi permette di poter scorrere tutti gli elementi restituiti dall'array list
                String percentage = "0%";
                Info info = new Info();//Imposto gli elementi da passare all'adapter
                // Without this guard a totalTime of 0 would divide by zero; multiplying before
                // dividing keeps precision, e.g. 250 * 100 / 1000 = 25%.
                if (cpuStats.totalTime() != 0)//Se il tempo totale non è uguale a 0
                    percentage = ((key.duration * 100L) / cpuStats.totalTime()) + "%";//Calcolo la percentuale totale forzando il numero su long
                // Integer division, so a duration of 12345 gives 123 seconds.
                String seconds = Utility.seconds(key.duration / 100L);//Ottengo il tempo nella frequenza corrente avendo come parametro la durata/100
                // A frequency of 0 means deep sleep; otherwise kHz become MHz, e.g. 1512000 gives
                // 1512 MHz.
                String cpufreq = (key.freq == 0) ? "Deep Sleep" : (key.freq / 1000) + " MHz";

                info.percentage = percentage;
                info.seconds = seconds;
                info.freq = cpufreq;
                info.adapter = R.layout.adapter_stats;

                arrayList.add(info);
            }
        adapter = new Adapter(activity, arrayList);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        return v;//Ritorno la view
    }


    /**
     * Stops the refresh once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        thread.interrupt();
    }

    /**
     * true appends the uptime row; false replaces index 1, which must already hold it.
     */
    public void updateUptime(boolean firstTime) {
        Info info = new Info();
        info.title = Utility.convert(activity, SystemClock.elapsedRealtime());
        info.adapter = R.layout.adapter_time;
        if (firstTime) arrayList.add(info);
        else arrayList.set(1, info);
    }
}
