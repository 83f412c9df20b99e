/*
 * Turns the root view of an inflated layout into its typed binding object. A static table maps
 * each supported R.layout id to a small index from 1 to 29. getDataBinder(component, View, int)
 * looks up that index, checks the root view's tag against the one string expected for that layout,
 * and then builds the matching binding class from the component and the view. Layouts absent from
 * the table give null rather than an error, while a known layout with a missing or mismatched tag
 * throws. The View[] overload does only the lookup and the tag check and then returns null, and
 * collectDependencies gives the data binding framework one more mapper, from the androidx base
 * adapters library.
 */
package com.talvaza.pothtms;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvaza.careerguideapp.R;
import com.talvaza.pothtms.databinding.AAddDailySubjectTimeBindingImpl;
import com.talvaza.pothtms.databinding.AAddExpenseBindingImpl;
import com.talvaza.pothtms.databinding.AAddStudentBindingImpl;
import com.talvaza.pothtms.databinding.AAddTargetvalBindingImpl;
import com.talvaza.pothtms.databinding.AAddTimemasterBindingImpl;
import com.talvaza.pothtms.databinding.AAddWeekTaskBindingImpl;
import com.talvaza.pothtms.databinding.AAddWorkPerformanceBindingImpl;
import com.talvaza.pothtms.databinding.ADailySubTimeManageBindingImpl;
import com.talvaza.pothtms.databinding.AExpenseMgmtBindingImpl;
import com.talvaza.pothtms.databinding.AForgotBindingImpl;
import com.talvaza.pothtms.databinding.ALoginBindingImpl;
import com.talvaza.pothtms.databinding.AManageForumBindingImpl;
import com.talvaza.pothtms.databinding.AManageTargetValBindingImpl;
import com.talvaza.pothtms.databinding.AManageWeekTaskBindingImpl;
import com.talvaza.pothtms.databinding.AManageWorkPerformanceBindingImpl;
import com.talvaza.pothtms.databinding.AOtpBindingImpl;
import com.talvaza.pothtms.databinding.AProfileBindingImpl;
import com.talvaza.pothtms.databinding.AQnaManageBindingImpl;
import com.talvaza.pothtms.databinding.AQuestionAnswerBindingImpl;
import com.talvaza.pothtms.databinding.ARegisterBindingImpl;
import com.talvaza.pothtms.databinding.ARegisterImageBindingImpl;
import com.talvaza.pothtms.databinding.AResetPasswordBindingImpl;
import com.talvaza.pothtms.databinding.ASpleshBindingImpl;
import com.talvaza.pothtms.databinding.ASubscriptionBindingImpl;
import com.talvaza.pothtms.databinding.ATargetDetailBindingImpl;
import com.talvaza.pothtms.databinding.ATimeMasterBindingImpl;
import com.talvaza.pothtms.databinding.ATimeTableBindingImpl;
import com.talvaza.pothtms.databinding.ATimeTableYesnoBindingImpl;
import com.talvaza.pothtms.databinding.ATimemasterMgmtBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Index values in the table and case labels in the switch must stay in step. Adding a layout means
 * adding a put with a new index and also a case that checks its tag and builds its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {


   /**
    * Keys are R.layout resource ids, and values are 1-based indices read only by the switch below.
    * Index 0 is never stored, because SparseIntArray.get returns 0 for a missing key and the
    * callers treat any value not above 0 as an unknown layout. The capacity 29 equals the number
    * of entries put in the static block. The field is public and mutable, so any code that puts
    * into it changes which layouts this mapper claims.
    */
   public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);


   static {
      // Filled once when the class loads, before any getDataBinder call can read it. Each index
      // from 1 to 29 appears exactly once, and the order of the puts does not matter.
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_add_daily_subject_time, 1);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_add_expense, 2);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_add_student, 3);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_add_targetval, 4);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_add_timemaster, 5);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_add_week_task, 6);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_add_work_performance, 7);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_daily_sub_time_manage, 8);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_expense_mgmt, 9);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_forgot, 10);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_login, 11);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_manage_forum, 12);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_manage_target_val, 13);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_manage_week_task, 14);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_manage_work_performance, 15);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_otp, 16);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_profile, 17);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_qna_manage, 18);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_question_answer, 19);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_register, 20);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_register_image, 21);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_reset_password, 22);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_splesh, 23);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_subscription, 24);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_target_detail, 25);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_time_master, 26);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_time_table, 27);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_time_table_yesno, 28);
      INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_timemaster_mgmt, 29);
   }

   /**
    * Returns the binding for a single root view, or null when layoutId is not in the table. Worked
    * example: for R.layout.a_login the lookup gives 11, and case 11 requires the tag to equal
    * "layout/a_login_0" before it creates an ALoginBindingImpl. Any other tag for that layout
    * throws IllegalArgumentException naming a_login and the tag received.
    */
   public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // An id that was never put in the table comes back as 0, which skips the whole block and
      // falls through to the final null.
      int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(localizedLayoutId > 0) {
         // The tag is read only for known layouts, so an untagged view of an unknown layout gives
         // null rather than an exception.
         Object tag = view.getTag();
         // A known layout whose root carries no tag cannot be matched to any case, so this fails
         // at once with an unchecked exception instead of returning null.
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            // Each case calls equals on the string literal, never on the tag, so a tag of another
            // type, such as an Integer, just fails the match and reaches the throw. Every case
            // either returns or throws, so no case falls through into the next.
            switch(localizedLayoutId) {
            case 1:
               if("layout/a_add_daily_subject_time_0".equals(tag)) {
                  return new AAddDailySubjectTimeBindingImpl(component, view);
               }

               // The message names the layout and echoes the tag it received, so a view with the
               // wrong tag can be traced from the exception alone.
               throw new IllegalArgumentException("The tag for a_add_daily_subject_time is invalid. Received: " + tag);
            case 2:
               if("layout/a_add_expense_0".equals(tag)) {
                  return new AAddExpenseBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_add_expense is invalid. Received: " + tag);
            case 3:
               if("layout/a_add_student_0".equals(tag)) {
                  return new AAddStudentBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_add_student is invalid. Received: " + tag);
            case 4:
               if("layout/a_add_targetval_0".equals(tag)) {
                  return new AAddTargetvalBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_add_targetval is invalid. Received: " + tag);
            case 5:
               if("layout/a_add_timemaster_0".equals(tag)) {
                  return new AAddTimemasterBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_add_timemaster is invalid. Received: " + tag);
            case 6:
               if("layout/a_add_week_task_0".equals(tag)) {
                  return new AAddWeekTaskBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_add_week_task is invalid. Received: " + tag);
            case 7:
               if("layout/a_add_work_performance_0".equals(tag)) {
                  return new AAddWorkPerformanceBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_add_work_performance is invalid. Received: " + tag);
            case 8:
               if("layout/a_daily_sub_time_manage_0".equals(tag)) {
                  return new ADailySubTimeManageBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_daily_sub_time_manage is invalid. Received: " + tag);
            case 9:
               if("layout/a_expense_mgmt_0".equals(tag)) {
                  return new AExpenseMgmtBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_expense_mgmt is invalid. Received: " + tag);
            case 10:
               if("layout/a_forgot_0".equals(tag)) {
                  return new AForgotBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_forgot is invalid. Received: " + tag);
            case 11:
               if("layout/a_login_0".equals(tag)) {
                  return new ALoginBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_login is invalid. Received: " + tag);
            case 12:
               if("layout/a_manage_forum_0".equals(tag)) {
                  return new AManageForumBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_manage_forum is invalid. Received: " + tag);
            case 13:
               if("layout/a_manage_target_val_0".equals(tag)) {
                  return new AManageTargetValBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_manage_target_val is invalid. Received: " + tag);
            case 14:
               if("layout/a_manage_week_task_0".equals(tag)) {
                  return new AManageWeekTaskBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_manage_week_task is invalid. Received: " + tag);
            case 15:
               if("layout/a_manage_work_performance_0".equals(tag)) {
                  return new AManageWorkPerformanceBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_manage_work_performance is invalid. Received: " + tag);
            case 16:
               if("layout/a_otp_0".equals(tag)) {
                  return new AOtpBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_otp is invalid. Received: " + tag);
            case 17:
               if("layout/a_profile_0".equals(tag)) {
                  return new AProfileBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_profile is invalid. Received: " + tag);
            case 18:
               if("layout/a_qna_manage_0".equals(tag)) {
                  return new AQnaManageBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_qna_manage is invalid. Received: " + tag);
            case 19:
               if("layout/a_question_answer_0".equals(tag)) {
                  return new AQuestionAnswerBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_question_answer is invalid. Received: " + tag);
            case 20:
               if("layout/a_register_0".equals(tag)) {
                  return new ARegisterBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_register is invalid. Received: " + tag);
            case 21:
               if("layout/a_register_image_0".equals(tag)) {
                  return new ARegisterImageBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_register_image is invalid. Received: " + tag);
            case 22:
               if("layout/a_reset_password_0".equals(tag)) {
                  return new AResetPasswordBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_reset_password is invalid. Received: " + tag);
            case 23:
               if("layout/a_splesh_0".equals(tag)) {
                  return new ASpleshBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_splesh is invalid. Received: " + tag);
            case 24:
               if("layout/a_subscription_0".equals(tag)) {
                  return new ASubscriptionBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_subscription is invalid. Received: " + tag);
            case 25:
               if("layout/a_target_detail_0".equals(tag)) {
                  return new ATargetDetailBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_target_detail is invalid. Received: " + tag);
            case 26:
               if("layout/a_time_master_0".equals(tag)) {
                  return new ATimeMasterBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_time_master is invalid. Received: " + tag);
            case 27:
               if("layout/a_time_table_0".equals(tag)) {
                  return new ATimeTableBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_time_table is invalid. Received: " + tag);
            case 28:
               if("layout/a_time_table_yesno_0".equals(tag)) {
                  return new ATimeTableYesnoBindingImpl(component, view);
               }

               throw new IllegalArgumentException("The tag for a_time_table_yesno is invalid. Received: " + tag);
            case 29:
               if("layout/a_timemaster_mgmt_0".equals(tag)) {
                  return new ATimemasterMgmtBindingImpl(component, view);
               }

               // This is the last case. The table holds only indices 1 to 29 and the switch has no
               // default, so an index outside that range would drop to the null below.
               throw new IllegalArgumentException("The tag for a_timemaster_mgmt is invalid. Received: " + tag);
            }
         }
      }

      // Reached only when the layout id is absent from the table.
      return null;
   }

   /**
    * Overload for a layout whose content spans several root views. A null or empty array returns
    * null at once. For a known layout only views[0] is inspected, and a missing tag there throws.
    * When that tag is present the method still returns null, because this path matches no layout
    * index to a binding class.
    */
   public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      if(views != null && views.length != 0) {
         int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
         if(localizedLayoutId > 0) {
            // Only the first view's tag is read, and the rest of the array is never examined.
            Object tag = views[0].getTag();
            if(tag == null) {
               throw new RuntimeException("view must have a tag");
            }
         }

         // Returned both for unknown layouts and for known ones whose first view carries a tag.
         return null;
      } else {
         return null;
      }
   }

   /**
    * Supplies further mappers that the data binding framework can consult alongside this one.
    * Exactly one is added, the base adapters mapper from androidx data binding. A new list is
    * built on each call, sized for that single entry.
    */
   public List<DataBinderMapper> collectDependencies() {
      ArrayList result = new ArrayList(1);
      // The fully qualified name is needed because that class has the same simple name,
      // DataBinderMapperImpl, as this one.
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }
}
