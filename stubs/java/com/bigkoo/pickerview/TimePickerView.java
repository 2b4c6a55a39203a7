// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): the class only, for an unused field
// of AccountFm.
package com.bigkoo.pickerview;

public class TimePickerView {
}
