/*
 * Records uncaught exceptions to a text file on external storage, then passes them on to the
 * handler that was installed before. init must be called once with a Context before any crash,
 * because the log writer reads the package manager and package name from that stored context.
 * uncaughtException writes the log through handleException and saveCrashLog and then delegates, so
 * the platform's normal crash handling still runs afterwards.
 */
package com.telnonia.tmsservice.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 自定义CrashHandler,用于捕获系统的异常等操作
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;//单例

    private Thread.UncaughtExceptionHandler defaultHandler; //默认的异常处理器
    private Context context;

    //CrashHandler实例
    public static CrashHandler getInstance(){
        // Creates the single shared instance on the first call; every later call returns that same
        // object.
        if(null == instance){
            instance = new CrashHandler();
        }
        return instance;
    }

    /**初始化
     * 完成设置自定义异常处理器
     *
     * @param context
     * */
    public void init(Context context){
        this.context = context;
        //获取默认的异常处理程序
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The custom handler is installed only when a previous default exists, so a crash can
        // always be forwarded to it.
        if(null != defaultHandler){
            //设置自定义异常程序为默认程序
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Does nothing if init never installed this handler; otherwise the log is written first,
        // because the delegate normally ends the process.
        if(null != defaultHandler){
            //记录异常后交给系统处理
            handleException(throwable);
            defaultHandler.uncaughtException(thread,throwable);
        }
    }

    /**处理异常
     * 收集错误信息等操作
     * */
    private boolean handleException(Throwable throwable) {
        if(null == throwable){
            return false;
        }
        //记录异常信息
        saveCrashLog(throwable);
        return true;
    }

    //崩溃日志根路径
    private static final String crashDirectory = Environment.getExternalStorageDirectory() + "/crash";
    /**记录崩溃日志到文件*/
    private void saveCrashLog(Throwable throwable) {
        // Without mounted external storage no log is written at all.
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return;
        }

        //获取并创建根目录
        File root = new File(crashDirectory);
        if(!root.exists()){
            // mkdir creates only this last folder level.
            root.mkdir();
        }

        long current = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String fileName = simpleDateFormat.format(new Date(current));
        // Colons become dashes, giving names of the form tmsservice_yyyy-MM-dd HH-mm-ss.txt. Two
        // crashes in the same second share a name, and FileWriter truncates, so the later log
        // replaces the earlier one.
        String logPath = crashDirectory + "/tmsservice_" + fileName.replace(':', '-') +".txt";//日志路径
        File logFile = new File(logPath);
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(new BufferedWriter(new FileWriter(logFile)));
            // The first line of the log is the timestamp with its colons unchanged.
            printWriter.println(fileName);
            //获取手机信息:包名,版本号等
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                // If the app's own package cannot be found, the NameNotFoundException branch runs
                // and nothing beyond the timestamp line is written.
                packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
                //手机信息
                printWriter.println("厂商: "+ Build.MANUFACTURER + ",型号: "+Build.MODEL);
                //Android版本
                printWriter.println("安卓版本: "+Build.VERSION.RELEASE + ",SDK版本: " + Build.VERSION.SDK_INT);
                //app信息
                printWriter.println("App名称: " + packageInfo.applicationInfo.loadLabel(packageManager) + ", APP版本: " + packageInfo.versionName + ", APP Code: "+packageInfo.versionCode);
                //异常信息
                throwable.printStackTrace(printWriter);
                printWriter.close();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private CrashHandler() {
    }
}
