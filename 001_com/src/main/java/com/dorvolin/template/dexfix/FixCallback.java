package com.dorvolin.template.dexfix;

public interface FixCallback {
    void onFixFinished();
}
