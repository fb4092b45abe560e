/*
 * Static helpers for showing a one-button message dialog, testing strings for emptiness,
 * formatting today's date and turning a date string into epoch milliseconds. convertToDate5 calls
 * isEmpty to decide whether to parse or to keep the current time.
 */
package com.fentarex.cms.services;

import android.app.AlertDialog;
import android.content.Context;

import com.fentarex.cms.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Util
{


    public static void showDialog(String message, Context context)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setTitle("Message").setMessage(message)
                .setNegativeButton("OK", (dialog, which) -> {
                    dialog.dismiss();
                })
                .create();
        builder.show();
    }

    public static boolean isEmpty(String text)
    {
        // Also treats the literal four-letter text "null" as empty, but whitespace such as " " is
        // not empty.
        return text == null || text.isEmpty() || text.equals("") || text.equals("null");
    }


    public static String getTodayDate1()
    {
        Calendar c = Calendar.getInstance();
        // The pattern uses the device's default locale, so the short month name follows the device
        // language.
        DateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    public static long convertToDate5(String dateStr) {
        Calendar cal = Calendar.getInstance();
        // Empty input skips parsing and returns the current time, while unparseable input returns
        // 0. Locale.US lets English month abbreviations parse whatever the device language is.
        if(!isEmpty(dateStr))
        {
            DateFormat df = new SimpleDateFormat("dd-MMM-yy", Locale.US);
            Date result = null;
            try
            {
                result = df.parse(dateStr);
                cal.setTime(result);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
                return 0L;
            }
        }


        return cal.getTimeInMillis();
    }



}
