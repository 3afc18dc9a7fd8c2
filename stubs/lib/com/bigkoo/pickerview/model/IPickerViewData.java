// Stand-in for PickerView IPickerViewData (not served): an item that supplies its own text to an options picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
