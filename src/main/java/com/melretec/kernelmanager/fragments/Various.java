package com.melretec.kernelmanager.fragments;

import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.objects.Costants;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kernelmanager.objects.KernelCostants;
import com.melretec.kernelmanager.utils.RecyclerFragment;
import com.melretec.kmanager.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds GPU, screen colour and wake gesture sections, each headed only when at least one of its
 * files exists, then a fixed section for sysctl and minfree.
 */
public class Various extends RecyclerFragment {

    @Override
    public ArrayList<Info> getArrayList() {
        ArrayList<Info> arrayList = new ArrayList<>();

        //Carico tutti i dati nell'array che servirano a mostrare tutti gli elementi

        if (Utility.existsOneAtLeast(KernelCostants.GPU_FILES)) {//Se esiste uno dei file il cui percorso è in KernelCostants.GPU_FILES
            // The header is checked before the loop so a section with no existing file shows no
            // empty header.
            Info.addHeader(arrayList, activity.getString(R.string.gpu));//Crea un header
        }

        for (int i = 0; i < KernelCostants.GPU_FILES.length; i++) //Ciclo che cercherà i vari percorsi gpu
            if (RootUtility.exists(KernelCostants.GPU_FILES[i])) {//Se il percorso esiste
                Info info = new Info();

                // The file name is the title, so no string array has to match GPU_FILES;
                // GPU_FILES_ARRAY must still match it by index.
                info.title = new File(KernelCostants.GPU_FILES[i]).getName();//Il nome del file diventa il titolo della vista
                info.content = RootUtility.readValueOf(KernelCostants.GPU_FILES[i]);//Ottengo il contenuto del file
                if (!Utility.isEmpty(KernelCostants.GPU_FILES_ARRAY[i]))//Se la stringa dei valori non è vuota
                    info.array = KernelCostants.GPU_FILES_ARRAY[i].split(" ");//Carico sull'array gli elementi forniti divisi dagli spazi

                info.path = KernelCostants.GPU_FILES[i];//Inserisco il percorso

                info.adapter = R.layout.adapter_manager;

                arrayList.add(info);
            }

        if (Utility.existsOneAtLeast(KernelCostants.screenPaths)) {//Se esiste almeno uno dei file definiti nell'array screenPath
            Info.addHeader(arrayList, activity.getString(R.string.screen_colors));//Aggiungo l'header
        }

        for (int i = 0; i < KernelCostants.screenPaths.length; i++) {//Inizio il ciclo con il tipico blocco per iterare
            if (RootUtility.exists(KernelCostants.screenPaths[i])) {//Se il percorso esiste
                String value = RootUtility.readValueOf(KernelCostants.screenPaths[i]);//Ne colloco il valore in una stringa
                Info info = new Info();//Nuovo oggetto contenente le informazioni che andrà nell'ArrayList che serve all'adapter

                // R.array.screen_colors must stay aligned with screenPaths by index.
                info.title = getResources().getStringArray(R.array.screen_colors)[i];//Metto il titolo preso dall'array screen_colors
                // Whether a row is a switch depends on the value read from the file, not on its
                // path.
                info.eSwitch = Utility.contains(value, Costants.SWITCH);//Cerco tutti i file switch, come al solito

                if (info.eSwitch) {//Se è uno switch
                    // An empty value leaves a switch row without content.
                    if (!Utility.isEmpty(value)) {
                        // Any "Y" or "1" counts as enabled, as in the toggle list.
                        if (value.contains("Y") || value.contains("1"))//Se il valore restituito dal file contiene 1 o Y allora imposto la stringa su enabled
                            info.content = activity.getString(R.string.enabled);
                        else//Altrimenti la stessa stringa sarà messa su disabled
                            info.content = activity.getString(R.string.disabled);
                    }
                } else info.content = value;//Metto il valore corrente sopra la descrizione come al solito

                info.path = KernelCostants.screenPaths[i];//Imposto come percorso questo path
                info.adapter = R.layout.adapter_manager;//imposto l'adapter da usare

                arrayList.add(info);//Aggiungo tutte le info all'array list
            }
        }
        if (Utility.existsOneAtLeast(KernelCostants.WAKE_GESTURES)) {//Se esiste uno dei file wake, adesso mostrerò l'header che farà da titolo
            Info.addHeader(arrayList, getString(R.string.wake));//Creo l'header con il titolo nella stringa
        }

        for (int i = 0; i < KernelCostants.WAKE_GESTURES.length; i++) {//Inizio un ciclo per inserire tutti i valori dei vari file, dalla prima stringa all'ultima
            if (RootUtility.exists(KernelCostants.WAKE_GESTURES[i])) {//Se il percorso esiste
                Info info = new Info();//Creo la classe info che metterò nell'array da passare all'adapter

                // The title is the file name, as for the GPU rows.
                info.title = new File(KernelCostants.WAKE_GESTURES[i]).getName();//Il titolo sarà il nome del file
                info.content = RootUtility.readValueOf(KernelCostants.WAKE_GESTURES[i]);//Il testo sarà il contenuto del file ottenuto usando una funzione di rootutility
                info.path = KernelCostants.WAKE_GESTURES[i];//Imposto il percorso
                info.adapter = R.layout.adapter_manager;//Metto la struttura standard dell'adapter

                arrayList.add(info);//Aggiungo l'elemento all'array list
            }
        }

        //Aggiungo un altro header che servirà a dividere i vari oggetti
        Info.addHeader(arrayList, getString(R.string.various_controls));//Aggiungo l'header dei controlli vari
        // These rows and their header are added without any existence check; the sysctl path is
        // one string naming several directories, not a single file.
        String[] paths = {"/proc/sys/vm /proc/sys/fs /proc/sys/kernel /proc/sys/net/core/,/proc/sys/net/ipv4/", "/sys/module/lowmemorykiller/parameters/minfree"};
        // titles must stay in the same order as paths.
        String[] titles = {activity.getString(R.string.sysctl), activity.getString(R.string.minfree)};
        for (int i = 0; i < paths.length; i++) {//Aggiungo gli elementi per sysctl e minfree
            Info info = new Info();
            info.title = titles[i];
            info.path = paths[i];
            // The simple layout reads no content, so content stays unset.
            info.adapter = R.layout.adapter_manager_simple;
            arrayList.add(info);
        }
        return arrayList;//Ritorno l'arrayList

    }

}
