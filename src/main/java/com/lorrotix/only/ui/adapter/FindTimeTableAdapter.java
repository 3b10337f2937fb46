/*
 * Supplies an ExpandableListView with a timetable: each group row is one
 * FindTimeTableModel.ListBean showing its name and date, and its children are that bean's getSon()
 * entries showing class name, teacher, start and end time, and class address. Counts and items are
 * read straight from the list passed in, so the adapter sees whatever that same list holds at the
 * moment it is asked. Group and child rows reuse recycled views through a holder stored in the
 * view tag. Each bind restyles the background, so a header with rounded top corners sits above
 * children with rounded bottom corners.
 */
package com.lorrotix.only.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrotix.only.R;
import com.lorrotix.only.model.model_example.FindTimeTableModel;
import com.lorrotix.only.ui.activity_example.Mine.order.ScheduleActivity;
import com.lorrotix.only.util.Li_Utils;

import java.util.List;

public class FindTimeTableAdapter extends BaseExpandableListAdapter {
    /**
     * Only used here as the Context for inflating the group and child layouts.
     */
    private ScheduleActivity scheduleActivity;
    /**
     * The caller's list, kept by reference and not copied; every ListBean must return a non-null
     * getSon() list, since child counts and child lookups call size() and get() on it directly.
     */
    private List<FindTimeTableModel.ListBean> list;

    public FindTimeTableAdapter(ScheduleActivity scheduleActivity, List<FindTimeTableModel.ListBean> list) {
        this.scheduleActivity = scheduleActivity;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getSon().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getSon().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0; this works only because hasStableIds returns false,
        // so the list view does not rely on these ids to track rows across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // No recycled view to reuse: inflate the group layout and cache its child views in a
        // holder stored as the tag, so later binds of this view skip findViewById.
        if (convertView == null) {
            groupHolder = new GroupHolder();
            convertView = View.inflate(scheduleActivity, R.layout.schedule_group_layout, null);
            groupHolder.sSchedule_group_rl = convertView.findViewById(R.id.schedule_group_rl);
            groupHolder.sGroup_layout_day_tv = convertView.findViewById(R.id.group_layout_day_tv);
            groupHolder.sGroup_layout_date_tv = convertView.findViewById(R.id.group_layout_date_tv);
            groupHolder.sSchedule_group_iv = convertView.findViewById(R.id.schedule_group_iv);
            groupHolder.sSchedule_group_iv1 = convertView.findViewById(R.id.schedule_group_iv1);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        // Both branches set the arrow drawable because a recycled header may come from a group in
        // the other state; without the else, a collapsed group could show a stale top_slign arrow.
        if (isExpanded) {
            groupHolder.sSchedule_group_iv1.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.top_slign));
        } else {
            groupHolder.sSchedule_group_iv1.setImageDrawable(Li_Utils.getResource().getDrawable(R.drawable.bottom_slign));
        }
        float radius = Li_Utils.dip2px(3);
        // In GradientDrawable corner-radius order (x,y pairs from top-left, clockwise), the first
        // four values round the two top corners and the four zeros leave the bottom square, so the
        // header joins the children drawn below it.
        float[] myRadius = {radius, radius, radius, radius, 0, 0, 0, 0};
        GradientDrawable gradientDrawable = Li_Utils.setViewRadius1(Color.parseColor("#ffffff"), myRadius);
        groupHolder.sSchedule_group_rl.setBackgroundDrawable(gradientDrawable);

        groupHolder.sGroup_layout_day_tv.setText(list.get(groupPosition).getName());
        groupHolder.sGroup_layout_date_tv.setText(list.get(groupPosition).getDate());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ClildHolder clildHolder;
        if (convertView == null) {
            clildHolder = new ClildHolder();
            // Same holder pattern as the group view, with the child layout and its own holder type
            // stored in the tag.
            convertView = View.inflate(scheduleActivity, R.layout.schedule_clild_layout, null);
            clildHolder.sSchedule_child_course_name_tv = convertView.findViewById(R.id.schedule_child_course_name_tv);
            clildHolder.sSchedule_child_course_teacher_tv = convertView.findViewById(R.id.schedule_child_course_teacher_tv);
            clildHolder.sSchedule_child_course_time_tv = convertView.findViewById(R.id.schedule_child_course_time_tv);
            clildHolder.sSchedule_child_course_adress_tv = convertView.findViewById(R.id.schedule_child_course_adress_tv);
            clildHolder.sSchedule_child_ll = convertView.findViewById(R.id.schedule_child_ll);
            convertView.setTag(clildHolder);
        } else {
            clildHolder = (ClildHolder) convertView.getTag();
        }

        float radius = Li_Utils.dip2px(3);
        // Mirror of the group shape: four zeros keep the top corners square and the last four
        // values round the bottom corners.
        float[] myRadius = {0, 0, 0, 0, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = Li_Utils.setViewRadius1(Color.parseColor("#ffffff"), myRadius);
        clildHolder.sSchedule_child_ll.setBackgroundDrawable(gradientDrawable);

        FindTimeTableModel.ListBean.SonBean sonBean = list.get(groupPosition).getSon().get(childPosition);
        clildHolder.sSchedule_child_course_name_tv.setText(sonBean.getClass_name());
        clildHolder.sSchedule_child_course_teacher_tv.setText(sonBean.getTeacher_name());
        // Start and end are joined by " - ", e.g. getStart() "08:00" and getEnd() "09:30" show as
        // "08:00 - 09:30".
        clildHolder.sSchedule_child_course_time_tv.setText(sonBean.getStart()+" - "+sonBean.getEnd());
        clildHolder.sSchedule_child_course_adress_tv.setText(sonBean.getClass_addres());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list view deliver click events for child rows.
        return true;
    }

    class GroupHolder {
        RelativeLayout sSchedule_group_rl;
        TextView sGroup_layout_day_tv;
        TextView sGroup_layout_date_tv;
        ImageView sSchedule_group_iv;
        ImageView sSchedule_group_iv1;
    }

    class ClildHolder {
        LinearLayout sSchedule_child_ll;
        TextView sSchedule_child_course_name_tv;
        TextView sSchedule_child_course_teacher_tv;
        TextView sSchedule_child_course_time_tv;
        TextView sSchedule_child_course_adress_tv;
    }
}
