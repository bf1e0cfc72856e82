// Stand-in for parkingwang's plate keyboard (library not served): told of each change to the
// plate number and of its completion.
package com.parkingwang.keyboard;

public interface OnInputChangedListener {
    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
