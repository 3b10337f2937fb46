package com.lorrotix.only.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.AreaModel;
import com.lorrotix.only.model.model_example.FindPositionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The app's bottom popups. Each set* method only builds a popup; show() puts it at the bottom of
 * the activity and dims the activity until the popup is dismissed.
 */
public class Util_PopupWindow {

    /**
     * A base popup and the view inflated for it, which the caller fills.
     */
    public static class SetPopModel {
        private PopupWindow popupWindow;
        private View contentView;

        public SetPopModel(PopupWindow popupWindow, View contentView) {
            this.popupWindow = popupWindow;
            this.contentView = contentView;
        }

        public PopupWindow getPopupWindow() {
            return popupWindow;
        }

        public View getContentView() {
            return contentView;
        }
    }

    public interface OnPopClickListener {
        void onPopClick(View view, String str);
    }

    /**
     * As OnPopClickListener, with the index of the picked entry.
     */
    public interface OnPopClickListener5 {
        void onPopClick(View view, String str, int position);
    }

    public interface OnCityCallBack {
        void onCityCallBack(String address, String city, String area);
    }

    public static void show(PopupWindow popupWindow, Activity activity) {
        if (popupWindow == null || activity.isFinishing()) {
            return;
        }
        MyUtils.setWindowBackground(activity, 0.5f);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * A focusable full-width popup of content; a tap outside it or the back key dismisses it, and
     * the dismissal undoes the dimming of show() before onDismissListener (if any) runs.
     */
    private static PopupWindow newPopupWindow(final Activity activity, View content,
                                              final PopupWindow.OnDismissListener onDismissListener) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MyUtils.setWindowBackground(activity, 1.0f);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        return popupWindow;
    }

    /**
     * Inflates layoutId into a popup; onTouchListener (if any) sees the touches first.
     */
    public static SetPopModel setBasePopupWindow(Activity activity, @LayoutRes int layoutId,
                                                 View.OnTouchListener onTouchListener,
                                                 PopupWindow.OnDismissListener onDismissListener) {
        View contentView = activity.getLayoutInflater().inflate(layoutId, null);
        PopupWindow popupWindow = newPopupWindow(activity, contentView, onDismissListener);
        if (onTouchListener != null) {
            popupWindow.setTouchInterceptor(onTouchListener);
        }
        return new SetPopModel(popupWindow, contentView);
    }

    /**
     * Popup of popup_list: the title, one row per entry and a cancel button. A tap on a row
     * dismisses the popup and calls onRow with the row's text and index.
     */
    private static PopupWindow listPopupWindow(Activity activity, String title, List<String> rows,
                                               final OnPopClickListener5 onRow) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_list, null);
        final PopupWindow popupWindow = newPopupWindow(activity, contentView, null);
        ((TextView) contentView.findViewById(R.id.popup_title)).setText(title);
        LinearLayout list = (LinearLayout) contentView.findViewById(R.id.popup_list);
        int padding = Li_Utils.dip2px(14);
        for (int i = 0; i < rows.size(); i++) {
            final int position = i;
            final TextView row = new TextView(activity);
            row.setText(rows.get(i));
            row.setTextColor(0xFF333333);
            row.setTextSize(16);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    onRow.onPopClick(v, row.getText().toString(), position);
                }
            });
            list.addView(row);
        }
        contentView.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    /**
     * Image source popup: take a photo or pick one from the album. The activity gets the answer
     * under Constant.IMGCALLBACK (BaseActivity turns it into onImageCutCallBack).
     */
    public static PopupWindow setPopupWindow_CutImg(final Activity activity, String title) {
        List<String> rows = new ArrayList<>();
        rows.add("拍照");
        rows.add("从相册选择");
        return listPopupWindow(activity, title, rows, new OnPopClickListener5() {
            @Override
            public void onPopClick(View view, String str, int position) {
                Intent intent;
                if (position == 0) {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                } else {
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                }
                activity.startActivityForResult(intent, Constant.IMGCALLBACK);
            }
        });
    }

    /**
     * Two choices and a cancel button under the title; the picked choice's text goes to
     * onPopClickListener. name is the name of the value asked for (the callers pass the title
     * again); it is not shown.
     */
    public static PopupWindow setCommonPopupWindow4(Activity activity, String title, String first, String second,
                                                    String cancel, String name,
                                                    final OnPopClickListener onPopClickListener) {
        List<String> rows = new ArrayList<>();
        rows.add(first);
        rows.add(second);
        PopupWindow popupWindow = listPopupWindow(activity, title, rows, new OnPopClickListener5() {
            @Override
            public void onPopClick(View view, String str, int position) {
                onPopClickListener.onPopClick(view, str);
            }
        });
        ((TextView) popupWindow.getContentView().findViewById(R.id.popup_cancel)).setText(cancel);
        return popupWindow;
    }

    /**
     * One row per type (its type_name); the picked row's name and index go to the listener.
     */
    public static PopupWindow setCommonPopupWindow7(Activity activity, List<FindPositionModel.RspBean> rspBeans,
                                                    OnPopClickListener5 onPopClickListener5, String title) {
        List<String> rows = new ArrayList<>();
        for (FindPositionModel.RspBean rspBean : rspBeans) {
            rows.add(rspBean.getType_name());
        }
        return listPopupWindow(activity, title, rows, onPopClickListener5);
    }

    /**
     * Text input (e.g. a comment); send hands the trimmed text to onPopClickListener.
     */
    public static PopupWindow setCommonPopupWindow3(Activity activity, final OnPopClickListener onPopClickListener,
                                                    String title) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_comment, null);
        final PopupWindow popupWindow = newPopupWindow(activity, contentView, null);
        // The keyboard pushes the popup up instead of covering it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        ((TextView) contentView.findViewById(R.id.popup_title)).setText(title);
        final EditText editText = (EditText) contentView.findViewById(R.id.popup_edit);
        contentView.findViewById(R.id.popup_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onPopClickListener.onPopClick(v, editText.getText().toString().trim());
            }
        });
        contentView.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    /**
     * Date picker starting at date ("yyyy-MM-dd"; today when it is not such a date); confirm hands
     * the picked date, as "yyyy-MM-dd", to onPopClickListener.
     */
    public static PopupWindow setPopupWindow_Date_picker(Activity activity, String date, String title,
                                                         final OnPopClickListener onPopClickListener) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_date_picker, null);
        final PopupWindow popupWindow = newPopupWindow(activity, contentView, null);
        ((TextView) contentView.findViewById(R.id.popup_title)).setText(title);
        final DatePicker datePicker = (DatePicker) contentView.findViewById(R.id.popup_date_picker);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
        } catch (Exception e) {
            // not a date yet (e.g. empty): today is shown
        }
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        contentView.findViewById(R.id.popup_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                onPopClickListener.onPopClick(v, String.format(Locale.US, "%04d-%02d-%02d",
                        datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
            }
        });
        contentView.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    /**
     * Province / city / area picker over areaModel; confirm hands the three names to
     * onCityCallBack.
     */
    public static PopupWindow setCityPopupWindow(Activity activity, AreaModel areaModel,
                                                 final OnCityCallBack onCityCallBack, String title) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.popup_city, null);
        final PopupWindow popupWindow = newPopupWindow(activity, contentView, null);
        ((TextView) contentView.findViewById(R.id.popup_title)).setText(title);
        final List<AreaModel.ProvinceBean> provinces = areaModel == null || areaModel.getRsp() == null
                ? new ArrayList<AreaModel.ProvinceBean>() : areaModel.getRsp();
        final NumberPicker provincePicker = (NumberPicker) contentView.findViewById(R.id.popup_province);
        final NumberPicker cityPicker = (NumberPicker) contentView.findViewById(R.id.popup_city);
        final NumberPicker areaPicker = (NumberPicker) contentView.findViewById(R.id.popup_area);

        List<String> provinceNames = new ArrayList<>();
        for (AreaModel.ProvinceBean province : provinces) {
            provinceNames.add(province.getName());
        }
        setPickerValues(provincePicker, provinceNames);
        fillCities(provinces, 0, cityPicker, areaPicker);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(provinces, newVal, cityPicker, areaPicker);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillAreas(cities(provinces, provincePicker.getValue()), newVal, areaPicker);
            }
        });

        contentView.findViewById(R.id.popup_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (provinces.isEmpty()) {
                    return;
                }
                onCityCallBack.onCityCallBack(pickerText(provincePicker), pickerText(cityPicker),
                        pickerText(areaPicker));
            }
        });
        contentView.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    private static List<AreaModel.CityBean> cities(List<AreaModel.ProvinceBean> provinces, int province) {
        if (province >= provinces.size() || provinces.get(province).getCity() == null) {
            return new ArrayList<>();
        }
        return provinces.get(province).getCity();
    }

    private static void fillCities(List<AreaModel.ProvinceBean> provinces, int province,
                                   NumberPicker cityPicker, NumberPicker areaPicker) {
        List<AreaModel.CityBean> cities = cities(provinces, province);
        List<String> cityNames = new ArrayList<>();
        for (AreaModel.CityBean city : cities) {
            cityNames.add(city.getName());
        }
        setPickerValues(cityPicker, cityNames);
        fillAreas(cities, 0, areaPicker);
    }

    private static void fillAreas(List<AreaModel.CityBean> cities, int city, NumberPicker areaPicker) {
        List<String> areas = city < cities.size() && cities.get(city).getArea() != null
                ? cities.get(city).getArea() : new ArrayList<String>();
        setPickerValues(areaPicker, areas);
    }

    /**
     * Shows values in the picker from the first; an empty list shows one empty entry.
     */
    private static void setPickerValues(NumberPicker picker, List<String> values) {
        String[] shown = values.isEmpty() ? new String[]{""} : values.toArray(new String[0]);
        // The old names are cleared first, since they must never be fewer than the range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private static String pickerText(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }
}
