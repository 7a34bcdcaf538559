/*
 * Application-wide object created before any screen: onCreate opens the database manager and tries
 * to start a root shell, printing and ignoring any failure so startup continues even when root is
 * denied or times out. It also carries shared state, a list of Info rows with a position and an
 * adapter set together plus a separately set context, which stays null or zero until its setter is
 * called.
 */
package com.melretec.kernelmanager;

import android.app.Application;
import android.content.Context;

import com.melretec.kernelmanager.adapters.Adapter;
import com.melretec.kernelmanager.db.DbManager;
import com.melretec.kernelmanager.objects.Info;
import com.stericson.RootShell.exceptions.RootDeniedException;
import com.stericson.RootShell.execution.Shell;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public class KernelManager extends Application {

    Context context;
    ArrayList<Info> arrayList;
    protected DbManager db;
    Adapter adapter;
    int position;

    @Override
    public void onCreate() {
        super.onCreate();
        db = new DbManager(this);
        try {
            Shell.startRootShell();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        } catch (RootDeniedException e) {
            e.printStackTrace();
        }
    }

    /**
     * All three values are replaced in one call, keeping the list, position and adapter consistent
     * with each other.
     */
    public void setArrayList(ArrayList<Info> arrayList, int position, Adapter adapter) {
        this.arrayList = arrayList;
        this.position = position;
        this.adapter = adapter;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ArrayList<Info> getArrayList() {
        return arrayList;
    }

    public int getPosition() {
        return position;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public DbManager getDbInstance() {
        return this.db;
    }

    public Context getContext() {
        return context;
    }

}
