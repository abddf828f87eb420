/*
 * Declares every request the app sends as a Retrofit method. The annotation gives the HTTP verb
 * and relative path, and each parameter's own annotation places it as a header, query value, form
 * field, body or whole URL, whatever its position in the list. Calling a method sends nothing: it
 * returns a Call that runs once through execute or enqueue and must be cloned to be sent again.
 * Retrofit leaves out a null header, query or field value but throws on a null body. Overloads
 * such as callIndex and socialLogin are separate requests to one path that differ only in the
 * values sent.
 */
package com.galtanix.eliteclub.api;

import com.galtanix.eliteclub.models.Auth.AuthResponse;
import com.galtanix.eliteclub.models.activity.ActivityDetailsResponse;
import com.galtanix.eliteclub.models.airports.AirportDetailsResponse;
import com.galtanix.eliteclub.models.airports.AirportsResponse;
import com.galtanix.eliteclub.models.appRate.AppRateResponse;
import com.galtanix.eliteclub.models.attractions.AttractionDetailsResponse;
import com.galtanix.eliteclub.models.attractions.AttractionsResponse;
import com.galtanix.eliteclub.models.beautyandfitness.BeautyFitnessDetailsResponse;
import com.galtanix.eliteclub.models.beautyandfitness.BeautyFitnessResponse;
import com.galtanix.eliteclub.models.checkpin.CheckpinResponse;
import com.galtanix.eliteclub.models.checkpin.add.AddResponse;
import com.galtanix.eliteclub.models.coins.AddCoinsResponse;
import com.galtanix.eliteclub.models.coins.BuyCoinsForm;
import com.galtanix.eliteclub.models.coins.CoinsResponse;
import com.galtanix.eliteclub.models.discount.MemberValidateResponse;
import com.galtanix.eliteclub.models.documents.DocumentsResponse;
import com.galtanix.eliteclub.models.events.EventDetailsResponse;
import com.galtanix.eliteclub.models.events.EventsResponse;
import com.galtanix.eliteclub.models.filters.DetailsParameters;
import com.galtanix.eliteclub.models.filters.ListParameters;
import com.galtanix.eliteclub.models.forgetPassword.ForgetResponse;
import com.galtanix.eliteclub.models.general.BaseParameters;
import com.galtanix.eliteclub.models.general.BaseResponse;
import com.galtanix.eliteclub.models.general.CoinsMessageResponse;
import com.galtanix.eliteclub.models.general.MessageResponse;
import com.galtanix.eliteclub.models.generalEntityRate.BeautyEntityRateForm;
import com.galtanix.eliteclub.models.generalEntityRate.HotDealsEntityRateForm;
import com.galtanix.eliteclub.models.generalEntityRate.HotelEntityRateForm;
import com.galtanix.eliteclub.models.generalEntityRate.OutletEntityRateForm;
import com.galtanix.eliteclub.models.generalEntityRate.RestaurantEntityRateForm;
import com.galtanix.eliteclub.models.heartbeat.LocationHeartbeatForm;
import com.galtanix.eliteclub.models.help.HelpResponse;
import com.galtanix.eliteclub.models.notifications.NotificationsResponse;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetailsResponse;
import com.galtanix.eliteclub.models.hotDeals.HotDealsResponse;
import com.galtanix.eliteclub.models.hotels.HotelDetailsResponse;
import com.galtanix.eliteclub.models.hotels.HotelsResponse;
import com.galtanix.eliteclub.models.index.IndexResponse;
import com.galtanix.eliteclub.models.languages.LanguagesResponse;
import com.galtanix.eliteclub.models.member.LoginResponse;
import com.galtanix.eliteclub.models.outlets.OutletBookingForm;
import com.galtanix.eliteclub.models.outlets.OutletDetailsResponse;
import com.galtanix.eliteclub.models.outlets.OutletsResponse;
import com.galtanix.eliteclub.models.profile.ProfileResponse;
import com.galtanix.eliteclub.models.profile.update.UpdateResponse;
import com.galtanix.eliteclub.models.programs.ProgramsResponse;
import com.galtanix.eliteclub.models.restaurants.RestaurantDetailsResponse;
import com.galtanix.eliteclub.models.restaurants.RestaurantsResponse;
import com.galtanix.eliteclub.models.restaurants.booking.BookingForm;
import com.galtanix.eliteclub.models.restaurants.booking.BookingResponse;
import com.galtanix.eliteclub.models.sentences.SentencesResponse;
import com.galtanix.eliteclub.models.spouse.SpouseResponse;
import com.galtanix.eliteclub.models.store.AddMembershipResponse;
import com.galtanix.eliteclub.models.store.TransactionStatus;
import com.galtanix.eliteclub.models.store.buy.BuyStoreItemResponse;
import com.galtanix.eliteclub.models.store.buy.confirm.ConfirmResponse;
import com.galtanix.eliteclub.models.ticketingSystem.CreateMemberTicketParameters;
import com.galtanix.eliteclub.models.ticketingSystem.CreateTicketResponse;
import com.galtanix.eliteclub.models.ticketingSystem.ManualTicketDetailsResponse;
import com.galtanix.eliteclub.models.ticketingSystem.MemberTicketsResponse;
import com.galtanix.eliteclub.models.ticketingSystem.TicketTypesResponse;
import com.galtanix.eliteclub.models.vouchers.BookCertificateResponse;
import com.galtanix.eliteclub.models.vouchers.BookInstantCertificateResponse;
import com.galtanix.eliteclub.models.vouchers.BookingCertificateDetailsParameters;
import com.galtanix.eliteclub.models.vouchers.CertificateDetailsResponse;
import com.galtanix.eliteclub.models.vouchers.CertificatesListParameters;
import com.galtanix.eliteclub.models.vouchers.CertificatesResponse;
import com.galtanix.eliteclub.models.vouchers.EditRequestedCertificateForm;
import com.galtanix.eliteclub.models.vouchers.HotelCertificateBookingForm;
import com.galtanix.eliteclub.models.vouchers.InstantCertificateBookingForm;
import com.galtanix.eliteclub.models.vouchers.InstantCertificateDetailsParameters;
import com.galtanix.eliteclub.models.vouchers.NightCertificateBookingForm;
import com.galtanix.eliteclub.models.vouchers.OutletCertificateBookingForm;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's server API (Retrofit; base URL is the string resource api_base_url, see NetworkService).
 *
 * Conventions:
 * - The session token travels as the bare value of the "Authorization" header (no scheme), always
 *   an explicit argument taken from AppRecord "token"; an empty or missing token means a guest.
 * - Reads are GET with query parameters; writes are POST, either form-encoded fields or a JSON body
 *   (the Gson form of the model passed); the two multipart calls take a whole multipart body.
 * - Every answer is a JSON object in the model named by the method; the outcome lives in the body
 *   (success / code / messages / errors), so a handled failure is still HTTP 200. Callers treat a
 *   non-2xx status as a failure with no readable body.
 *
 * Groups (paths relative to the base URL):
 * - start-up:      GET languages, GET index, GET sentences
 * - auth:          POST auth/login, auth/social-login, auth/signup, auth/forgot-password, auth/logout;
 *                  GET auth/check
 * - account:       GET profile, profile/spouse, programs, documents, help, notifications; POST profile/update,
 *                  profile/photo (multipart), profile/photo/remove, profile/facebook/connect,
 *                  settings/update, account/delete, location/heartbeat
 * - discounts:     POST checkpin, checkpin/add (multipart), members/validate, coins/add
 * - tickets:       GET tickets, tickets/types, tickets/manual; POST tickets/create, tickets/manual/create,
 *                  tickets/manual/convert, tickets/reply
 * - vouchers:      POST vouchers/list, vouchers/instant/details, vouchers/instant/book,
 *                  vouchers/booking/details, vouchers/book/{hotel,outlet,night},
 *                  vouchers/requests/{cancel,confirm}, vouchers/redeem, stores-benefits/vouchers
 * - listings:      POST {category}/list?page=N with a ListParameters body, POST {category}/details
 *                  with a DetailsParameters body, POST {category}/favorite, {category}/rate,
 *                  {category}/book; categories: hotels, restaurants, outlets, events, hot-deals,
 *                  beauty, attractions, airports, activities; stores-benefits/{hotels,restaurants,beauty};
 *                  hot-deals/{instant-book,redeem}, promo-codes/redeem (form fields)
 * - store & coins: GET coins, store/list, store/transactions/status; POST coins/buy, store/programs,
 *                  store/{elite,coins,gifts,hotel-vouchers}/buy, store/{elite,coins,vouchers,gifts}/confirm,
 *                  store/wishlist/{add,delete}, store/membership/add
 * - files:         GET of any absolute URL (downloadFileWithDynamicUrlSync)
 */
public interface ApiService {

    //---Start-up---------------------------------------------------------------------------------

    @GET("languages")
    Call<LanguagesResponse> languages();

    /** Guest form of the index call (no token stored yet). */
    @GET("index")
    Call<IndexResponse> callIndex(@Query("platform") String platform,
                                  @Query("version") String version);

    /**
     * Same path as the guest form, with the session token added. Retrofit drops a null header, so
     * passing null here sends exactly the guest request.
     */
    @GET("index")
    Call<IndexResponse> callIndex(@Query("platform") String platform,
                                  @Query("version") String version,
                                  @Header("Authorization") String token);

    /** The sentences (UI texts) of one language. */
    @GET("sentences")
    Call<SentencesResponse> sentences(@Header("Authorization") String token,
                                      @Query("lang") String lang);

    //---Auth---------------------------------------------------------------------------------

    /** Login by card number (or username) and password. */
    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginResponse> login(@Field("username") String username,
                              @Field("password") String password,
                              @Field("player_id") String playerId,
                              @Field("lang") String lang,
                              @Field("country_id") String countryId,
                              @Field("device_id") String deviceId);

    /** Social login without a phone number; code 202 in the answer asks for one. */
    @FormUrlEncoded
    @POST("auth/social-login")
    Call<LoginResponse> socialLogin(@Field("social_id") String socialId,
                                    @Field("name") String name,
                                    @Field("email") String email,
                                    @Field("player_id") String playerId,
                                    @Field("lang") String lang,
                                    @Field("country_id") String countryId,
                                    @Field("device_id") String deviceId);

    /**
     * Second form of social login, adding the mobile country code and number that the shorter form
     * omits; both post to auth/social-login and answer with LoginResponse.
     */
    @FormUrlEncoded
    @POST("auth/social-login")
    Call<LoginResponse> socialLogin(@Field("social_id") String socialId,
                                    @Field("name") String name,
                                    @Field("email") String email,
                                    @Field("mobile_country_code") String mobileCountryCode,
                                    @Field("mobile") String mobile,
                                    @Field("player_id") String playerId,
                                    @Field("lang") String lang,
                                    @Field("country_id") String countryId,
                                    @Field("device_id") String deviceId);

    /**
     * Answers with LoginResponse, the type that login and social login also return. Every value,
     * the password included, is sent as a URL-encoded form field, and a null one is left out of
     * the body.
     */
    @FormUrlEncoded
    @POST("auth/signup")
    Call<LoginResponse> signUp(@Field("first_name") String firstName,
                               @Field("last_name") String lastName,
                               @Field("email") String email,
                               @Field("password") String password,
                               @Field("mobile_country_code") String mobileCountryCode,
                               @Field("mobile") String mobile,
                               @Field("player_id") String playerId,
                               @Field("lang") String lang,
                               @Field("country_id") String countryId,
                               @Field("device_id") String deviceId);

    /**
     * Carries no Authorization header, so it works before any sign-in; only the username and
     * language are posted.
     */
    @FormUrlEncoded
    @POST("auth/forgot-password")
    Call<ForgetResponse> forgetPassword(@Field("username") String username,
                                        @Field("lang") String lang);

    /** The signed-in member (card, points, coins, membership...) for a token. */
    @GET("auth/check")
    Call<AuthResponse> checkAuth(@Header("Authorization") String token);

    /**
     * The device id is the only form field. Retrofit refuses a form-encoded method that declares
     * no field at all, so this parameter also keeps the declaration valid.
     */
    @FormUrlEncoded
    @POST("auth/logout")
    Call<BaseResponse> logout(@Header("Authorization") String token,
                              @Field("device_id") String deviceId);

    //---Account---------------------------------------------------------------------------------

    @GET("programs")
    Call<ProgramsResponse> programs(@Header("Authorization") String token,
                                    @Query("lang") String lang,
                                    @Query("program_id") String programId,
                                    @Query("country_id") String countryId,
                                    @Query("membership_id") String membershipId);

    /**
     * Answers with ProfileResponse, the type ProfilePagerAdapter builds its pages from; besides
     * the token only the language is sent.
     */
    @GET("profile")
    Call<ProfileResponse> profile(@Header("Authorization") String token,
                                  @Query("lang") String lang);

    /** Body: {"lang":..., "profile":{field:value...}, "preferences":[{id,value}], "moreinfo":[{id,value}]}. */
    @POST("profile/update")
    Call<UpdateResponse> updateProfile(@Header("Authorization") String token,
                                       @Body JsonObject body);

    /** Multipart parts: "lang" and the image file "photo". */
    @POST("profile/photo")
    Call<UpdateResponse> updateProfilePhoto(@Header("Authorization") String token,
                                            @Body MultipartBody body);

    /**
     * Form-encoded with lang as its only field; no photo id is sent, only the token and the
     * language.
     */
    @FormUrlEncoded
    @POST("profile/photo/remove")
    Call<UpdateResponse> removeProfilePhoto(@Header("Authorization") String token,
                                            @Field("lang") String lang);

    /**
     * GET with the language as its only query value; the answer is a SpouseResponse, not the
     * profile type.
     */
    @GET("profile/spouse")
    Call<SpouseResponse> spouse(@Header("Authorization") String token,
                                    @Query("lang") String lang);

    /**
     * Answers with LoginResponse, the same type as login, rather than the UpdateResponse of the
     * other profile writes.
     */
    @FormUrlEncoded
    @POST("profile/facebook/connect")
    Call<LoginResponse> connectToFacebook(@Header("Authorization") String token,
                                          @Field("facebook_id") String facebookId,
                                          @Field("lang") String lang);

    /** The member's language and currency. */
    @FormUrlEncoded
    @POST("settings/update")
    Call<UpdateResponse> updateSettings(@Header("Authorization") String token,
                                        @Field("lang") String lang,
                                        @Field("currency") String currency);

    /**
     * GET with the token header and a lang query, the same shape as the help and notifications
     * calls below.
     */
    @GET("documents")
    Call<DocumentsResponse> documents(@Header("Authorization") String token,
                                      @Query("lang") String lang);

    /**
     * Same GET shape as documents; HelpResponse is in the same package as the HelpResponseData
     * rows that HelpAdapter shows.
     */
    @GET("help")
    Call<HelpResponse> help(@Header("Authorization") String token,
                            @Query("lang") String lang);

    /** The notifications sent to the member, newest first. */
    @GET("notifications")
    Call<NotificationsResponse> notifications(@Header("Authorization") String token,
                                              @Query("lang") String lang);

    /**
     * The id is an int field that Retrofit writes with toString, so 42 goes out as id=42 next to
     * the token header.
     */
    @FormUrlEncoded
    @POST("account/delete")
    Call<BaseResponse> deleteAccount(@Header("Authorization") String token,
                                     @Field("id") int accountId);

    /** The last known location of the member, sent every 10 minutes while the home screen's service runs. */
    @POST("location/heartbeat")
    Call<BaseResponse> locationHeartbeat(@Header("Authorization") String token,
                                         @Body LocationHeartbeatForm form);

    //---Discounts and coins---------------------------------------------------------------------

    /** Looks up the hotel or outlet behind a 4-digit pin. */
    @FormUrlEncoded
    @POST("checkpin")
    Call<CheckpinResponse> checkpin(@Header("Authorization") String token,
                                    @Field("lang") String lang,
                                    @Field("program") String programId,
                                    @Field("country") String countryId,
                                    @Field("pincode") String pin);

    /**
     * Records a discount. Multipart parts: lang, program, country, currency, pincode, paid_amount,
     * optional original_amount, outlet_id or hotel_id, membership_id, check_number, cover, and an
     * optional image file "invoice".
     */
    @POST("checkpin/add")
    Call<AddResponse> checkpinAdd(@Header("Authorization") String token,
                                  @Body MultipartBody body);

    /**
     * Sends only the code as a form field, with no lang, program or country as the other calls in
     * this group carry.
     */
    @FormUrlEncoded
    @POST("members/validate")
    Call<MemberValidateResponse> memberValidate(@Header("Authorization") String token,
                                                @Field("code") String code);

    /** Awards coins for an action: type is "story", "facebook-invite", "share_contacts" or "refer-friend". */
    @FormUrlEncoded
    @POST("coins/add")
    Call<AddCoinsResponse> addCoins(@Header("Authorization") String token,
                                    @Field("lang") String lang,
                                    @Field("program") String programId,
                                    @Field("country") String countryId,
                                    @Field("membership_id") String membershipId,
                                    @Field("type") String type);

    /**
     * Takes no token and no parameter at all, so every caller, signed in or not, receives the same
     * answer.
     */
    @GET("coins")
    Call<CoinsResponse> getCoins();

    /**
     * The BuyCoinsForm travels as the JSON body; a null form throws before anything is sent, since
     * Retrofit rejects a null body.
     */
    @POST("coins/buy")
    Call<BaseResponse> buyCoins(@Header("Authorization") String token,
                                @Body BuyCoinsForm form);

    //---Support tickets---------------------------------------------------------------------------------

    /** A guest ("manual") ticket, found by its id and its own ticket token. */
    @GET("tickets/manual")
    Call<ManualTicketDetailsResponse> getManualTicket(@Query("lang") String lang,
                                                      @Query("ticket_id") String ticketId,
                                                      @Query("ticket_token") String ticketToken);

    /** A guest ticket from the login screen; the answer's ticket carries its id and its own ticket token. */
    @FormUrlEncoded
    @POST("tickets/manual/create")
    Call<ManualTicketDetailsResponse> createManualTicket(@Field("lang") String lang,
                                                         @Field("name") String name,
                                                         @Field("email") String email,
                                                         @Field("message") String message);

    /**
     * lang is a query value and the token comes second in the parameter list; Retrofit places each
     * by its annotation, but callers must pass them in this order.
     */
    @GET("tickets")
    Call<MemberTicketsResponse> getMemberTickets(@Query("lang") String lang,
                                                 @Header("Authorization") String token);

    /**
     * No Authorization header: the ticket types are requested by language alone.
     */
    @GET("tickets/types")
    Call<TicketTypesResponse> getTicketTypes(@Query("lang") String lang);

    /**
     * Mixes three kinds of parameter: lang in the query string, the token as a header and the
     * ticket fields as a JSON body.
     */
    @POST("tickets/create")
    Call<CreateTicketResponse> createMemberTicket(@Query("lang") String lang,
                                                  @Header("Authorization") String token,
                                                  @Body CreateMemberTicketParameters parameters);

    /** Moves a guest ticket to the signed-in member. */
    @FormUrlEncoded
    @POST("tickets/manual/convert")
    Call<BaseResponse> changeManualTicketToNormal(@Header("Authorization") String token,
                                                  @Field("ticket_id") String ticketId);

    /** Adds a message to a ticket: a member's, by the session token, or a guest's, by its own ticket token; the answer carries the ticket. */
    @FormUrlEncoded
    @POST("tickets/reply")
    Call<CreateTicketResponse> replyToTicket(@Header("Authorization") String token,
                                             @Field("ticket_id") String ticketId,
                                             @Field("ticket_token") String ticketToken,
                                             @Field("message") String message);

    //---Vouchers (certificates)---------------------------------------------------------------------------------

    @POST("vouchers/list")
    Call<CertificatesResponse> getCertificates(@Header("Authorization") String token,
                                               @Body CertificatesListParameters parameters);

    /**
     * Same body and answer types as getCertificates, so one piece of list handling fits both; only
     * the path differs.
     */
    @POST("stores-benefits/vouchers")
    Call<CertificatesResponse> storesBenefitsVouchers(@Header("Authorization") String token,
                                                      @Body CertificatesListParameters parameters);

    /**
     * Posts its parameters as JSON and answers with CertificateDetailsResponse, the type
     * getBookingCertificateDetails also returns.
     */
    @POST("vouchers/instant/details")
    Call<CertificateDetailsResponse> getInstantCertificateDetails(@Header("Authorization") String token,
                                                                  @Body InstantCertificateDetailsParameters parameters);

    /**
     * Its answer type is BookInstantCertificateResponse, not the BookCertificateResponse of the
     * three voucher booking calls below.
     */
    @POST("vouchers/instant/book")
    Call<BookInstantCertificateResponse> bookInstantCertificate(@Header("Authorization") String token,
                                                                @Body InstantCertificateBookingForm form);

    /**
     * Shares CertificateDetailsResponse with the instant details call but takes its own
     * BookingCertificateDetailsParameters body.
     */
    @POST("vouchers/booking/details")
    Call<CertificateDetailsResponse> getBookingCertificateDetails(@Header("Authorization") String token,
                                                                  @Body BookingCertificateDetailsParameters parameters);

    /**
     * Cancel and confirm take the same EditRequestedCertificateForm and both answer with a
     * MessageResponse; only the path tells them apart.
     */
    @POST("vouchers/requests/cancel")
    Call<MessageResponse> cancelCertificateRequest(@Header("Authorization") String token,
                                                   @Body EditRequestedCertificateForm form);

    /**
     * The confirm half of that pair. The two signatures match, so picking the wrong method cannot
     * be caught by type.
     */
    @POST("vouchers/requests/confirm")
    Call<MessageResponse> confirmCertificateRequest(@Header("Authorization") String token,
                                                    @Body EditRequestedCertificateForm form);

    /**
     * One of three voucher booking calls, each with its own form class but all answering with
     * BookCertificateResponse.
     */
    @POST("vouchers/book/hotel")
    Call<BookCertificateResponse> bookCertificateHotelForm(@Header("Authorization") String token,
                                                           @Body HotelCertificateBookingForm form);

    /**
     * Outlet form of the voucher booking, with the same answer type as the hotel and night forms.
     */
    @POST("vouchers/book/outlet")
    Call<BookCertificateResponse> bookCertificateOutletForm(@Header("Authorization") String token,
                                                            @Body OutletCertificateBookingForm form);

    /**
     * Night form of the voucher booking; as with every body call, a null form throws in Retrofit
     * before any request is made.
     */
    @POST("vouchers/book/night")
    Call<BookCertificateResponse> bookCertificateNightForm(@Header("Authorization") String token,
                                                           @Body NightCertificateBookingForm form);

    //---Listings: one page, filtered by the ListParameters body---------------------------------------------------------

    @POST("hotels/list")
    Call<HotelsResponse> getHotelsList(@Header("Authorization") String token,
                                       @Query("page") String page,
                                       @Body ListParameters parameters);

    /**
     * Same shape as the hotels list: page travels as a string query value, so page "2" gives
     * restaurants/list?page=2 relative to the base URL, and a null page leaves the parameter out.
     */
    @POST("restaurants/list")
    Call<RestaurantsResponse> getRestaurantsList(@Header("Authorization") String token,
                                                 @Query("page") String page,
                                                 @Body ListParameters parameters);

    /**
     * Outlets page; its answer type OutletsResponse is used by no other call in this interface.
     */
    @POST("outlets/list")
    Call<OutletsResponse> getOutletsList(@Header("Authorization") String token,
                                         @Query("page") String page,
                                         @Body ListParameters parameters);

    /**
     * Events page, answered with EventsResponse; events also have details and book calls here, but
     * no favourite or rate call.
     */
    @POST("events/list")
    Call<EventsResponse> getEventsList(@Header("Authorization") String token,
                                       @Query("page") String page,
                                       @Body ListParameters parameters);

    /**
     * Hot deals page; the deals also have form-encoded book, instant-book and redeem calls further
     * down.
     */
    @POST("hot-deals/list")
    Call<HotDealsResponse> getHotDealsList(@Header("Authorization") String token,
                                           @Query("page") String page,
                                           @Body ListParameters parameters);

    /**
     * Beauty page; BeautyFitnessResponse is also the answer of storesBenefitsBeauty, so both lists
     * parse alike.
     */
    @POST("beauty/list")
    Call<BeautyFitnessResponse> getBeautyList(@Header("Authorization") String token,
                                              @Query("page") String page,
                                              @Body ListParameters parameters);

    /**
     * Attractions page with AttractionsResponse; the body is the ListParameters class that every
     * list call shares.
     */
    @POST("attractions/list")
    Call<AttractionsResponse> getAttractionsList(@Header("Authorization") String token,
                                                 @Query("page") String page,
                                                 @Body ListParameters parameters);

    /**
     * Airports page; like every list call it needs a non-null ListParameters, because Retrofit
     * rejects a null body.
     */
    @POST("airports/list")
    Call<AirportsResponse> getAirportsList(@Header("Authorization") String token,
                                           @Query("page") String page,
                                           @Body ListParameters parameters);

    /**
     * Stores-benefits list of hotels, answered with HotelsResponse like getHotelsList, so both
     * parse into the same model.
     */
    @POST("stores-benefits/hotels")
    Call<HotelsResponse> storesBenefitsHotels(@Header("Authorization") String token,
                                              @Query("page") String page,
                                              @Body ListParameters parameters);

    /**
     * Restaurant counterpart, sharing RestaurantsResponse and the page query with
     * getRestaurantsList.
     */
    @POST("stores-benefits/restaurants")
    Call<RestaurantsResponse> storesBenefitsRestaurants(@Header("Authorization") String token,
                                                        @Query("page") String page,
                                                        @Body ListParameters parameters);

    /**
     * Beauty counterpart, sharing BeautyFitnessResponse with getBeautyList; among the listing
     * categories, only hotels, restaurants and beauty have a stores-benefits call here.
     */
    @POST("stores-benefits/beauty")
    Call<BeautyFitnessResponse> storesBenefitsBeauty(@Header("Authorization") String token,
                                                     @Query("page") String page,
                                                     @Body ListParameters parameters);

    //---Details: the item whose id the DetailsParameters body holds-------------------------------------------------

    @POST("restaurants/details")
    Call<RestaurantDetailsResponse> getRestaurantDetails(@Header("Authorization") String token,
                                                         @Body DetailsParameters parameters);

    /**
     * Hotel details take the same DetailsParameters body as every details call; only the path and
     * the answer type differ.
     */
    @POST("hotels/details")
    Call<HotelDetailsResponse> getHotelDetails(@Header("Authorization") String token,
                                               @Body DetailsParameters parameters);

    /**
     * Outlet details, answered with OutletDetailsResponse; only the token header and the JSON body
     * are sent.
     */
    @POST("outlets/details")
    Call<OutletDetailsResponse> getOutletDetails(@Header("Authorization") String token,
                                                 @Body DetailsParameters parameters);

    /**
     * Event details; same two parameters as the other details calls, token first and body second.
     */
    @POST("events/details")
    Call<EventDetailsResponse> getEventDetails(@Header("Authorization") String token,
                                               @Body DetailsParameters parameters);

    /**
     * Hot deal details with HotDealDetailsResponse; booking and redeeming the deal go through
     * separate form-encoded calls.
     */
    @POST("hot-deals/details")
    Call<HotDealDetailsResponse> getHotDealDetails(@Header("Authorization") String token,
                                                   @Body DetailsParameters parameters);

    /**
     * Attraction details; attractions also have list, favourite, rate and book calls in this
     * interface.
     */
    @POST("attractions/details")
    Call<AttractionDetailsResponse> getAttractionDetails(@Header("Authorization") String token,
                                                         @Body DetailsParameters parameters);

    /**
     * Beauty details with BeautyFitnessDetailsResponse, the details counterpart of the list's
     * BeautyFitnessResponse.
     */
    @POST("beauty/details")
    Call<BeautyFitnessDetailsResponse> getBeautyDetails(@Header("Authorization") String token,
                                                        @Body DetailsParameters parameters);

    /**
     * Airport details; airports have the same set of list, details, favourite, rate and book calls
     * as attractions.
     */
    @POST("airports/details")
    Call<AirportDetailsResponse> getAirportDetails(@Header("Authorization") String token,
                                                   @Body DetailsParameters parameters);

    /**
     * Activities have only this details call here: no list, favourite, rate or book call.
     */
    @POST("activities/details")
    Call<ActivityDetailsResponse> getActivityDetails(@Header("Authorization") String token,
                                                     @Body DetailsParameters parameters);

    //---Favourites: toggles the item's favourite mark-----------------------------------------------

    @FormUrlEncoded
    @POST("restaurants/favorite")
    Call<MessageResponse> favoriteRestaurant(@Header("Authorization") String token,
                                             @Field("id") String id);

    /**
     * Outlet favourite; each favourite call posts one id field, so a null id sends an empty form
     * body.
     */
    @FormUrlEncoded
    @POST("outlets/favorite")
    Call<MessageResponse> favoriteOutlet(@Header("Authorization") String token,
                                         @Field("id") String id);

    /**
     * Hotel favourite; the answer is a MessageResponse, as for every favourite call.
     */
    @FormUrlEncoded
    @POST("hotels/favorite")
    Call<MessageResponse> favoriteHotel(@Header("Authorization") String token,
                                        @Field("id") String id);

    /**
     * Beauty favourite, with the same single id field.
     */
    @FormUrlEncoded
    @POST("beauty/favorite")
    Call<MessageResponse> favoriteBeauty(@Header("Authorization") String token,
                                         @Field("id") String id);

    /**
     * Airport favourite; the id is a string, sent as a URL-encoded form value even when it is
     * numeric.
     */
    @FormUrlEncoded
    @POST("airports/favorite")
    Call<MessageResponse> favoriteAirport(@Header("Authorization") String token,
                                          @Field("id") String id);

    /**
     * Attraction favourite; no favourite call exists here for events, hot deals or activities.
     */
    @FormUrlEncoded
    @POST("attractions/favorite")
    Call<MessageResponse> favoriteAttraction(@Header("Authorization") String token,
                                             @Field("id") String id);

    //---Ratings---------------------------------------------------------------------------------

    @POST("hotels/rate")
    Call<AppRateResponse> rateHotel(@Header("Authorization") String token,
                                    @Body HotelEntityRateForm form);

    /**
     * Restaurant rating from a RestaurantEntityRateForm JSON body; every rate call answers with
     * AppRateResponse.
     */
    @POST("restaurants/rate")
    Call<AppRateResponse> rateRestaurant(@Header("Authorization") String token,
                                         @Body RestaurantEntityRateForm form);

    /**
     * Outlet rating; its OutletEntityRateForm is also the body of the attraction and airport
     * ratings.
     */
    @POST("outlets/rate")
    Call<AppRateResponse> rateOutlet(@Header("Authorization") String token,
                                     @Body OutletEntityRateForm form);

    /**
     * Attractions are rated with the outlet form class, so a field added there changes all three
     * requests.
     */
    @POST("attractions/rate")
    Call<AppRateResponse> rateAttraction(@Header("Authorization") String token,
                                         @Body OutletEntityRateForm form);

    /**
     * Airports likewise take OutletEntityRateForm as their body.
     */
    @POST("airports/rate")
    Call<AppRateResponse> rateAirport(@Header("Authorization") String token,
                                      @Body OutletEntityRateForm form);

    /** Rates a hot deal (the name keeps the callers' spelling). */
    @POST("hot-deals/rate")
    Call<AppRateResponse> rateHotDails(@Header("Authorization") String token,
                                       @Body HotDealsEntityRateForm form);

    /**
     * Beauty rating has its own BeautyEntityRateForm; events and activities have no rate call
     * here.
     */
    @POST("beauty/rate")
    Call<AppRateResponse> rateBeauty(@Header("Authorization") String token,
                                     @Body BeautyEntityRateForm form);

    //---Bookings---------------------------------------------------------------------------------

    @POST("restaurants/book")
    Call<BookingResponse> restaurantBooking(@Header("Authorization") String token,
                                            @Body BookingForm form);

    /**
     * Outlet booking from an OutletBookingForm JSON body; the beauty, attraction, airport and
     * event bookings reuse this form class.
     */
    @POST("outlets/book")
    Call<BookingResponse> outletBooking(@Header("Authorization") String token,
                                        @Body OutletBookingForm form);

    /**
     * Beauty booking with the outlet form; every JSON booking call answers with BookingResponse.
     */
    @POST("beauty/book")
    Call<BookingResponse> beautyBooking(@Header("Authorization") String token,
                                        @Body OutletBookingForm form);

    /**
     * Attraction booking, with the same form and answer types as outlets.
     */
    @POST("attractions/book")
    Call<BookingResponse> attractionBooking(@Header("Authorization") String token,
                                            @Body OutletBookingForm form);

    /**
     * Airport booking, with the same form and answer types as outlets.
     */
    @POST("airports/book")
    Call<BookingResponse> airportsBooking(@Header("Authorization") String token,
                                          @Body OutletBookingForm form);

    /**
     * Event booking with the same form; restaurants use BookingForm instead, and hotels and hot
     * deals post form fields.
     */
    @POST("events/book")
    Call<BookingResponse> eventBooking(@Header("Authorization") String token,
                                       @Body OutletBookingForm form);

    /** Books a stay at a hotel; dates as "yyyy-M-d", the arrival time as "H:m". */
    @FormUrlEncoded
    @POST("hotels/book")
    Call<BookingResponse> hotelBooking(@Header("Authorization") String token,
                                       @Field("hotel_id") String hotelId,
                                       @Field("check_in_date") String checkInDate,
                                       @Field("check_out_date") String checkOutDate,
                                       @Field("arrival_time") String arrivalTime,
                                       @Field("adults") String adults,
                                       @Field("kids") String kids,
                                       @Field("notes") String notes);

    /** Books a hot deal for a date and time; the answer carries the member's coins after it. */
    @FormUrlEncoded
    @POST("hot-deals/book")
    Call<CoinsMessageResponse> bookHotDeal(@Header("Authorization") String token,
                                           @Field("id") String id,
                                           @Field("reservation_date") String reservationDate,
                                           @Field("arrival_time") String arrivalTime,
                                           @Field("persons") String persons,
                                           @Field("notes") String notes);

    /** Books and redeems an instant hot deal at once with the outlet's four-digit pin. */
    @FormUrlEncoded
    @POST("hot-deals/instant-book")
    Call<CoinsMessageResponse> bookInstantHotDeal(@Header("Authorization") String token,
                                                  @Field("id") String id,
                                                  @Field("pincode") String pinCode);

    /** Redeems a booked hot deal with the outlet's four-digit pin. */
    @FormUrlEncoded
    @POST("hot-deals/redeem")
    Call<CoinsMessageResponse> redeemHotDeal(@Header("Authorization") String token,
                                             @Field("id") String id,
                                             @Field("pincode") String pinCode);

    /** Redeems an approved voucher request with the outlet's four-digit pin. */
    @FormUrlEncoded
    @POST("vouchers/redeem")
    Call<MessageResponse> redeemCertificate(@Header("Authorization") String token,
                                            @Field("request_id") String requestId,
                                            @Field("pincode") String pinCode);

    /** Redeems a promo code; the answer carries the member's coins after it. */
    @FormUrlEncoded
    @POST("promo-codes/redeem")
    Call<CoinsMessageResponse> redeemPromoCode(@Header("Authorization") String token,
                                               @Field("code") String code);

    //---Store---------------------------------------------------------------------------------

    /** Store sections (name, type) for a country and membership; note the token comes last. */
    @GET("store/list")
    Call<com.galtanix.eliteclub.models.store.list.StoreResponse> storeList(@Query("lang") String lang,
                                                                            @Query("country_id") String countryId,
                                                                            @Query("membership_id") String membershipId,
                                                                            @Header("Authorization") String token);

    /** The membership programs on sale. */
    @POST("store/programs")
    Call<com.galtanix.eliteclub.models.store.StoreResponse> getStore(@Header("Authorization") String token,
                                                                      @Body BaseParameters parameters);

    /** Adds a bought membership to the member, after a PayFort payment. */
    @FormUrlEncoded
    @POST("store/membership/add")
    Call<AddMembershipResponse> addMembership(@Header("Authorization") String token,
                                              @Field("lang") String lang,
                                              @Field("membership_id") String membershipId,
                                              @Field("fort_id") String fortId,
                                              @Field("merchant_reference") String merchantReference,
                                              @Field("merchant_extra1") String merchantExtra1,
                                              @Field("amount") String amount,
                                              @Field("currency") String currency);

    /**
     * The elite purchase names its package by package_id and duration_package_id; the other buy
     * calls send a single id. use_points travels as a string, so the caller chooses its exact
     * text.
     */
    @FormUrlEncoded
    @POST("store/elite/buy")
    Call<BuyStoreItemResponse> buyEliteStoreItem(@Header("Authorization") String token,
                                                 @Field("package_id") String packageId,
                                                 @Field("device_id") String deviceId,
                                                 @Field("use_points") String usePoints,
                                                 @Field("duration_package_id") String durationPackageId);

    /**
     * Coin purchase sends only id, device_id and use_points, with no price field, unlike the gift
     * and hotel-voucher purchases.
     */
    @FormUrlEncoded
    @POST("store/coins/buy")
    Call<BuyStoreItemResponse> buyCoinStoreItem(@Header("Authorization") String token,
                                                @Field("id") String id,
                                                @Field("device_id") String deviceId,
                                                @Field("use_points") String usePoints);

    /**
     * Gift purchase adds a price field to the usual id, device_id and use_points; all values go as
     * strings, so the caller formats the number.
     */
    @FormUrlEncoded
    @POST("store/gifts/buy")
    Call<BuyStoreItemResponse> buyGiftStoreItem(@Header("Authorization") String token,
                                                @Field("id") String id,
                                                @Field("device_id") String deviceId,
                                                @Field("use_points") String usePoints,
                                                @Field("price") String price);

    /**
     * The hotel-voucher purchase is the only buy call that also sends a membership_id.
     */
    @FormUrlEncoded
    @POST("store/hotel-vouchers/buy")
    Call<BuyStoreItemResponse> buyHotelVoucherItem(@Header("Authorization") String token,
                                                   @Field("id") String id,
                                                   @Field("device_id") String deviceId,
                                                   @Field("use_points") String usePoints,
                                                   @Field("price") String price,
                                                   @Field("membership_id") String membershipId);

    /**
     * Each store confirm call posts only a transaction_id and answers with ConfirmResponse; this
     * one uses the elite path.
     */
    @FormUrlEncoded
    @POST("store/elite/confirm")
    Call<ConfirmResponse> confirmByEliteStore(@Header("Authorization") String token,
                                              @Field("transaction_id") String transactionId);

    /**
     * Coins confirm, with the same single field and answer type as the elite confirm.
     */
    @FormUrlEncoded
    @POST("store/coins/confirm")
    Call<ConfirmResponse> confirmByCoinsStore(@Header("Authorization") String token,
                                              @Field("transaction_id") String transactionId);

    /**
     * Vouchers confirm, with the same shape and vouchers in the path.
     */
    @FormUrlEncoded
    @POST("store/vouchers/confirm")
    Call<ConfirmResponse> confirmByVoucherStore(@Header("Authorization") String token,
                                                @Field("transaction_id") String transactionId);

    /**
     * Gifts confirm; the four confirm calls differ only in their path segment.
     */
    @FormUrlEncoded
    @POST("store/gifts/confirm")
    Call<ConfirmResponse> confirmByGiftStore(@Header("Authorization") String token,
                                             @Field("transaction_id") String transactionId);

    /** Status ("success", "pending", other) of a card payment; id is PayFort's merchant_extra1. */
    @GET("store/transactions/status")
    Call<TransactionStatus> checkTransactionStatus(@Header("Authorization") String token,
                                                   @Query("id") String id,
                                                   @Query("type") String type);

    /**
     * Adds to the wish list by id and type; the delete call below takes the same two fields and
     * answer type.
     */
    @FormUrlEncoded
    @POST("store/wishlist/add")
    Call<BaseResponse> addItemWishList(@Header("Authorization") String token,
                                       @Field("id") String id,
                                       @Field("type") String type);

    /**
     * Removes by the same id and type fields used to add; both calls answer with a BaseResponse.
     */
    @FormUrlEncoded
    @POST("store/wishlist/delete")
    Call<BaseResponse> deleteItemWishList(@Header("Authorization") String token,
                                          @Field("id") String id,
                                          @Field("type") String type);

    //---Files---------------------------------------------------------------------------------

    /** Downloads any absolute URL (a PDF document); called with enqueue despite the name. */
    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);
}
