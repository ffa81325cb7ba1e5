package com.google.common.reflect;

import android.content.Context;

import db.DatabaseHelper;

// b is the garage's database helper, c the log tag
public final class l0_2 {
    public final Object b;
    public final Object c = "VehicleStore";

    public l0_2(Context context) {
        b = new DatabaseHelper(context);
    }
}
