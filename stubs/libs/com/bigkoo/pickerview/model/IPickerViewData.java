// Stand-in for the Android-PickerView library (not served by any registry): item text of an options wheel.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {

    String getPickerViewText();
}
