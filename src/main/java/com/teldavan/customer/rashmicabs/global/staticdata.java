/*
 * Holds absolute endpoint URLs for the agent-side server calls. Each one is built by appending a
 * route such as Agent_management/AgentLogin to the shared prefix read from Constant.MAIN_URL. All
 * fields are public, static and mutable. Every URL is computed once, when the class is first
 * initialized, so each string keeps the prefix as it was at that moment. Callers read these fields
 * directly; nothing here issues a request.
 */
package com.teldavan.customer.rashmicabs.global;

import com.teldavan.customer.rashmicabs.helper.Constant;

public class staticdata
{
    /**
     * Must stay the first field, because the URL fields below are concatenated in textual order
     * during class initialization and read this value then. Since they are already built by then,
     * assigning a new value to baseurl later changes none of them; each URL would have to be
     * reassigned too.
     */
    public static String baseurl = Constant.MAIN_URL;
    /**
     * Worked example: if BASE_URL ends in a slash, MAIN_URL ends in index.php/API/, so this gives
     * BASE_URL + index.php/API/Agent_management/AgentRegister. No separator is added here, which
     * is why the route strings start without a slash.
     */
    public static String url_register    = baseurl + "Agent_management/AgentRegister";
    public static String url_login       = baseurl + "Agent_management/AgentLogin";
    public static String url_forgetpw    = baseurl + "Agent_management/ForgetPassword";
    public static String url_agentdetail = baseurl + "Agent_management/AgentDetails";
    public static String url_agentupdate = baseurl + "Agent_management/AgentEdit";
    public static String url_agentupdatepw = baseurl + "Agent_management/AgentChangePassword";
    public static String url_agentupdate_image = baseurl +"Agent_management/AgentEditProfile";
    public static String url_agentupdate_busdetail = baseurl +"Agent_management/AgentEditBusinessDetail";
    public static String url_update_driver_doc = baseurl +"Agent_management/AgentEditDOCS";
    public static String url_statelist   = baseurl + "Agent_management/StateList";
    public static String url_citylist   = baseurl + "Agent_management/CityList";
    public static String url_sendmsg = baseurl + "Agent_management/SendHelpDeskSupport";
    public static String url_getmsgs = baseurl + "Agent_management/HelpDeskSupportMessages";
    /**
     * The url_ow_ group targets the Oneway_offer_management routes. The Oneway_offer_booking
     * routes are declared in the API interface instead, as relative paths.
     */
    public static String url_ow_vehcat = baseurl +"Oneway_offer_management/VehicleCategoryList";
    public static String url_ow_vehtype = baseurl +"Oneway_offer_management/VehicleTypeList";
    public static String url_ow_citylist = baseurl +"Oneway_offer_management/CityList";
    public static String url_ow_create  = baseurl +"Oneway_offer_management/CreateOnewayOffer";
    public static String url_ow_showoffers = baseurl +"Oneway_offer_management/OnewayOfferList";
    public static String url_ow_detail = baseurl +"Oneway_offer_management/OnewayOfferDetail";
    public static String url_ow_deloffers = baseurl +"Oneway_offer_management/DeleteOnewayOffer";
    public static String url_ow_edit = baseurl +"Oneway_offer_management/EditOnewayOffer";
    public static String url_ow_tocitylist = baseurl + "Oneway_offer_management/ToCityListForSearch";
    public static String url_ow_search = baseurl + "Oneway_offer_management/GetOnewayOfferList";
    /**
     * Despite the ow prefix, this field and the next one go to the Agent_management group, not
     * Oneway_offer_management.
     */
    public static String url_ow_showdriver = baseurl + "Agent_management/DriverList";
    public static String url_ow_showcab = baseurl + "Agent_management/VehicleList";
    public static String url_adddriver = baseurl + "Agent_management/AddDriver";
    public static String url_addcab    = baseurl + "Agent_management/AddVehicle";
    public static String url_getdriverdetail = baseurl + "Agent_management/DriverDetail";
    public static String url_getcabdetail = baseurl + "Agent_management/VehicleDetail";
    public static String url_updatedriver = baseurl +"Agent_management/EditDriver";
    public static String url_updatecab = baseurl + "Agent_management/EditVehicle";
    public static String url_deldriver = baseurl + "Agent_management/DeleteDriver";
    public static String url_delcab    = baseurl + "Agent_management/DeleteVehicle";
    public static String url_driverdocs = baseurl +"Agent_management/DriverEditDOCS";
    public static String url_cabdocs = baseurl +"Agent_management/VehicleEditDOCS";
    public static String url_triplist = baseurl +"Agent_management/TripList";
    public static String url_tripdetail = baseurl +"Agent_management/TripDetails";
    public static String url_vehcat_assgn = baseurl +"Agent_management/VehicleCategoryListForCabAssign";
    public static String url_vehtype_assgn = baseurl +"Agent_management/VehicleListForCabAssign";
    public static String url_driver_assgn = baseurl +"Agent_management/DriverListForDriverAssign";
    public static String url_drivercab_Assgn = baseurl +"Agent_management/AssignDriverCab";
    public static String url_mywallet = baseurl +"Agent_management/WalletTransaction";
}
