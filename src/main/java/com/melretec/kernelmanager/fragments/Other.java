package com.melretec.kernelmanager.fragments;

import com.melretec.kernelmanager.AppsManager;
import com.melretec.kernelmanager.BuildProp;
import com.melretec.kernelmanager.CustomControls;
import com.melretec.kernelmanager.Undervolt;
import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kernelmanager.utils.RecyclerFragment;
import com.melretec.kmanager.R;

import java.util.ArrayList;

public class Other extends RecyclerFragment {

    @Override
    public ArrayList<Info> getArrayList() {
        ArrayList<Info> arrayList = new ArrayList<>();//Creo un array per contenere gli oggetti che genererò e passerò all'adapter
        // classes and activities are parallel arrays: entry i opens classes[i] under the title
        // activities[i], so add to both in the same order.
        Class[] classes = new Class[]{BuildProp.class, AppsManager.class, CustomControls.class}; //Inizializzo l'array contenente le varie act da avviare
        String[] activities = new String[]{activity.getString(R.string.build_prop_editor),
                activity.getString(R.string.apps_manager), activity.getString(R.string.custom_controls)};//Imposto i vari titoli
        for (int i = 0; i < activities.length; i++) Info.addOther(arrayList, activities[i], classes[i]);//Creo uno degli elementi di tipo lista usando la funzione nella classe info

        // Undervolt is listed only when the voltage table exists, and always last.
        if (RootUtility.exists("/sys/devices/system/cpu/cpufreq/vdd_table/vdd_levels"))//Se esiste il file dei voltaggi
            Info.addOther(arrayList, activity.getString(R.string.undervolt), Undervolt.class);//Aggiunge alla lista delle informazioni l'undervolt
        return arrayList;//Ritorno l'array
    }
}
