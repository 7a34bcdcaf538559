package com.melretec.kernelmanager.fragments;

import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.functions.Utility;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kernelmanager.objects.KernelCostants;
import com.melretec.kernelmanager.utils.RecyclerFragment;
import com.melretec.kmanager.R;

import java.util.ArrayList;

/**
 * Lists toggle files first, then files edited through a dialog, each shown only if its path
 * exists.
 */
public class Kernel extends RecyclerFragment {

    @Override
    public ArrayList<Info> getArrayList() {
        ArrayList<Info> arrayList = new ArrayList<>();//Creo un array che verrà usato per mettere i vari oggetti ottenuti con la classe info e con l'adapter

        for (int i = 0; i < KernelCostants.TOGGLE.length; i++)//Inizio un ciclo sui percorsi degli switch
            if (RootUtility.exists(KernelCostants.TOGGLE[i])) {//Se il percorso esiste
                String path = KernelCostants.TOGGLE[i];//Salvo il percorso nella stringa

                Info info = new Info();//Inizio classe delle informazioni utilizzata per l'adapter

                String value = RootUtility.readValueOf(KernelCostants.TOGGLE[i]);//Leggo il valore del file usando la classe rootutility

                info.path = path;//Metto il percorso nell'info
                // R.array.toggles is indexed like TOGGLE, so the two must keep the same order and
                // length.
                info.title = activity.getResources().getStringArray(R.array.toggles)[i];//Metto il titolo dei file
                info.eSwitch = true;//Segno come switch
                // An empty read leaves content null.
                if (!Utility.isEmpty(value)) {
                    // Any "Y" or "1" anywhere in the value counts as enabled, e.g. "10" reads as
                    // enabled; everything else is disabled.
                    if (value.contains("Y") || value.contains("1"))
                        info.content = activity.getString(R.string.enabled);//Metto come stringa, ottenendola da strings, enabled se il valore contiene 1 o Y
                    else
                        info.content = activity.getString(R.string.disabled);//Altrimenti metto come stringa disabled
                }
                info.adapter = R.layout.adapter_manager;//Metto il template che l'adapter dovrà usare

                arrayList.add(info);//Aggiungo all'array list l'oggetto info
            }
        for (int i = 0; i < KernelCostants.EDIT_TEXT.length; i++) {//Inizio un ciclo che avrà lo scopo di cercare i file modificabili tramite una finestra di dialogo
            if (RootUtility.exists(KernelCostants.EDIT_TEXT[i])) {//Se il file esiste
                String path = KernelCostants.EDIT_TEXT[i];//Salvo il percorso specificato nella stringa corrente

                Info info = new Info();//Crea la classe Info che sarà utilizzata per l'adapter
                info.path = path;//Metto il percorso nell'info
                // R.array.edit_text must stay aligned with EDIT_TEXT by index.
                info.title = activity.getResources().getStringArray(R.array.edit_text)[i];//Metto anche il titolo prendendo dal file array edit_text e inviando la stringa corrispondente a quella trovata prima
                info.content = RootUtility.readValueOf(path);//Mi salvo in una stringa il valore che contiene il file

                // Only read-ahead and TCP congestion get a list of choices; other files get none.
                if (path.equals("/sys/block/mmcblk0/queue/read_ahead_kb"))
                    info.array = KernelCostants.RABS;//Metto in un item di info un array per il read_ahead_kb
                else if (path.equals("/proc/sys/net/ipv4/tcp_congestion_control")) {//Metto in un item di info un array per il tcp
                    // The choices are the available algorithms read from the kernel, split on
                    // single spaces.
                    info.array = RootUtility.readValueOf("/proc/sys/net/ipv4/tcp_available_congestion_control").split(" ");
                }
                info.adapter = R.layout.adapter_manager;//Imposto l'adapter corretto per questo elemento

                arrayList.add(info);//Aggiungo il data Object ad array list
            }
        }
        return arrayList;
    }
}
