/*
 * Declares the Retrofit calls the app makes to its PHP scripts; each path is resolved against the
 * base URL of whatever Retrofit instance creates this interface. Methods marked @FormUrlEncoded
 * send their @Field values in the request body, while the other POSTs carry every value as @Query
 * parameters in the URL. Single replies are parsed as Gson JsonObject and the time table as
 * JsonArray; Retrofit leaves out any parameter whose value is null.
 */
package com.talvaza.pothtms.helper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface APIService {
    /**
     * Saves one day's log for stu_id and log_date, with one value per hourly slot: 24 slots in
     * order, from 4 to 5 am through 3 to 4 am. The parameter names are the server's keys and must
     * stay spelled exactly as they are.
     */
    @POST("time_master.php")
    Call<JsonObject> setTimeMaster(
            @Query("stu_id") String stu_id,
            @Query("log_date") String log_date,
            @Query("four_fiveam") String four_fiveam,
            @Query("five_sixam") String five_sixam,
            @Query("six_sevanam") String six_sevanam,
            @Query("sevan_eightam") String sevan_eightam,
            @Query("eight_nineam") String eight_nineam,
            @Query("nine_tenam") String nine_tenam,
            @Query("ten_elevenam") String ten_elevenam,
            @Query("eleven_twelveam") String eleven_twelveam,
            @Query("twelve_onepm") String twelve_onepm,
            @Query("one_twopm") String one_twopm,
            @Query("two_threepm") String two_threepm,
            @Query("three_fourpm") String three_fourpm,
            @Query("four_fivepm") String four_fivepm,
            @Query("five_sixpm") String five_sixpm,
            @Query("six_sevanpm") String six_sevanpm,
            @Query("sevan_eightpm") String sevan_eightpm,
            @Query("eight_ninepm") String eight_ninepm,
            @Query("nine_tenpm") String nine_tenpm,
            @Query("ten_elevenpm") String ten_elevenpm,
            @Query("eleven_twelvepm") String eleven_twelvepm,
            @Query("twelve_oneam") String twelve_oneam,
            @Query("one_twoam") String one_twoam,
            @Query("two_threeam") String two_threeam,
            @Query("three_fouram") String three_fouram);

    /**
     * Hits the same script as resetPassword but sends only the email, and as a query parameter
     * rather than a form field.
     */
    @POST("forgotpassword.php")
    Call<JsonObject> forgotCheck(
            @Query("email") String email);

    /**
     * Credentials travel as form fields in the body, not in the URL.
     */
    @FormUrlEncoded
    @POST("login.php")
    Call<JsonObject> loginUser(
            @Field("username") String username,
            @Field("password") String password,
            @Field("type") String type,
            @Field("id") String id);

    /**
     * The spellings "daily_expence" and "discription" are what the server expects.
     */
    @POST("daily_expence.php")
    Call<JsonObject> addExpense(
            @Query("stu_id") String stu_id,
            @Query("discription") String discription,
            @Query("date") String date);

    /**
     * Adds type and bill_id to the addExpense fields so the server can select the record to
     * change.
     */
    @POST("update_expanse.php")
    Call<JsonObject> editExpense(
            @Query("type") String type,
            @Query("bill_id") String bill_id,
            @Query("stu_id") String stu_id,
            @Query("discription") String discription,
            @Query("date") String date);

    /**
     * Registration data, including referral_by and req_subs, is sent as form fields.
     */
    @FormUrlEncoded
    @POST("register.php")
    Call<JsonObject> createMaster(
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("referral_by") String referral_by,
            @Field("dob") String dob,
            @Field("req_subs") String req_subs);

    @FormUrlEncoded
    @POST("forgotpassword.php")
    Call<JsonObject> resetPassword(
            @Field("type") String type,
            @Field("email") String email,
            @Field("password") String password);

    /**
     * Takes no parameters and returns the whole time table as a JSON array.
     */
    @POST("time_table.php")
    Call<JsonArray> getTimeMaster();


}
