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
 * Builds the CPU rows from KernelCostants.cpuPaths, where a "-" entry opens a group whose header
 * is shown only when the group's first path exists.
 */
public class Home extends RecyclerFragment {

    @Override
    public ArrayList<Info> getArrayList() {
        final ArrayList<Info> arrayList = new ArrayList<>();//Creo un array che verrà usato per creare l'adapter
        final String[] headers = activity.getResources().getStringArray(R.array.header_cpu);//Creo e inizializzo un array contenente il nome degli header su cui andrò a cliccare
        int count = 0;//Creo e inizializzo una variabile usata per determinare il numero di separatori già incontrati, cioè l'header del gruppo

        for (int i = 0; i < KernelCostants.cpuPaths.length; i++)//Inizio il ciclo
            if (KernelCostants.cpuPaths[i].equals("-")) {//Se la stringa è il separatore "-" inizia un nuovo gruppo di elementi
                // A separator must never be the last entry, since cpuPaths[i + 1] is read; count
                // grows for every separator, so each group keeps its own header even when an
                // earlier group is not shown.
                if (RootUtility.exists(KernelCostants.cpuPaths[i + 1])) {//Se il file(da trovare nella stringa dopo il separatore) esiste, inserisco l'header nell'array
                    Info.addHeader(arrayList, headers[count]);//Aggiungo il nome dell'header
                }
                count++;//Incremento il numero di separatori
            } else if (RootUtility.exists(KernelCostants.cpuPaths[i])) {//Se il file esiste
                File file = new File(KernelCostants.cpuPaths[i]);//Creo un file con il percorso specificato nella stringa corrente
                Info info = new Info();//Creo un nuovo oggetto info (utilizzerò questo oggetto per dare informazioni all'adapter)

                info.path = KernelCostants.cpuPaths[i];//Metto il percorso del file
                // R.array.cpu and KernelCostants.arrays are both indexed by i, so they must stay
                // aligned with cpuPaths, "-" slots included.
                info.title = application.getResources().getStringArray(R.array.cpu)[i];//Metto il testo associato al file

                // Only the scheduler and governor entries are special-cased; the governor entry
                // gets no content, just a path to the folder of the governor in use.
                if (info.path.equals("/sys/block/mmcblk0/queue/scheduler"))//Se si tratta dello scheduler isolo solo l'elemento attualmente utilizzato
                    info.content = Utility.getValueBetween(RootUtility.readValueOf(KernelCostants.cpuPaths[i]), "[", "]");//Prendo il valore tra le parentesi quadre
                else if (info.path.equals("/sys/devices/system/cpu/cpufreq/"))//Se si tratta della cartella dei governor
                    info.path += "/" + RootUtility.readValueOf("/sys/devices/system/cpu/cpu0/cpufreq/scaling_governor");//Il percorso punta alla cartella del governor in uso
                else
                    info.content = Utility.removeChars(RootUtility.readValueOf(KernelCostants.cpuPaths[i]), Costants.BRACKETS);//Imposto il contenuto del file togliendo le parentesi
                String choices = Utility.removeChars(RootUtility.readValueOf(KernelCostants.arrays[i]), Costants.BRACKETS);//Prendo l'array da leggere

                // When the read list is empty, array stays null and the row offers no choices.
                if (!Utility.isEmpty(choices)) info.array = choices.split(" ");//Divido i valori separando le parole
                info.adapter = (file.isDirectory()) ? R.layout.adapter_manager_simple : R.layout.adapter_manager;//Se si tratta di una cartella (nel caso dei vari governor) imposto l'adapter su quello generico, altrimenti imposto l'adapter a quello standard

                arrayList.add(info);//Aggiungo l'oggetto all'arrayList
            }
        return arrayList;//Ritorna l'arrayList
    }
}
