// Stand-in for pickerview 4.x: com.bigkoo.pickerview.view.OptionsPickerView. The app only names the
// type (an unused field of PerfectPersonInfoActivity).
package com.bigkoo.pickerview.view;

public class OptionsPickerView<T> {
}
