/*
 * Holds many independent values, almost all as text, each behind its own get/set pair: flight
 * search and fare details, holiday package and itinerary text, hotel booking details, coupon data,
 * and user contact data. Every setter stores its argument unchanged and every getter returns the
 * stored reference. No method reads or changes any field other than its own, and nothing is
 * synchronized. No call order is required. A field that was never set reads as null, except
 * static_image, which reads 0.
 */
package com.selmevio.admin.travelosisnew.bean;

/**
 * No constructor is declared, so the default no-argument constructor builds an empty instance and
 * callers fill it one setter at a time.
 */
public class TravelBean {

    /**
     * These five fields have no access modifier, so any class in the same package can read or
     * assign them directly. Both that direct access and the accessors (getImage, getPhone,
     * getEmail, getUserId, getGSTAllowed) touch the same storage.
     */
    String GSTAllowed,image, phone, Email, userId;
    /**
     * Every value here is a String, including prices, passenger counts, dates, times, durations
     * and flags such as IsLCC and IsRefundableVal. The class does no parsing, range check or
     * format check, so whatever a caller sets, including null, comes back from the matching getter
     * unchanged.
     */
    private String TraceId, AirportCityCode, orignDate, destination_daptime, orginAirportName, orginTerminal,DestiTerminal,
            TokenId, ResultIndex, FlightCabinClass, orgin_deptime, PublishedFareVal,
            IsLCC, package_id, package_price, airlineOriginLogo, package_text, package_destination, package_includes,
            FlightDate, CityName, CityCode, package_nights, pasengerDetailsUrl, incdescription, intpackageday, JourneyType,
            IncTitle, intdescriptionscnd, IntTitlescnd, intdestinationname, ArrFlightDate, DestiCityName, DestiCityCode, intdescription, IntTitle,
            Baggage, IsRefundableVal, PublishedFare, SegmentsFlightNumber, SegmentsAirlineCode, FareClass, DepMultTime, Duration, AirportCityName, ArrDate, ArrTime,checkStopPoint,
            incmealtype, incroomtype, package_image, AdultPassengerCount, ChildPassengerCount, InfantPassengerCount,DestiAirportName;
    /**
     * A primitive int, so it starts at 0 and can never hold null, unlike every other field in the
     * class.
     */
    private int static_image;
    private String travel_id;
    private String AirlineName;
    private String name;
    private String url_path;
    private String description;
    private String expirationdate;
    /**
     * The getters for these hotel values are spelled getHote... (for example getHoteNoOfGuest)
     * while the setters are spelled setHotel..., so callers must use each exact declared name.
     * NoOfAdults is reached only through setHotelgetNoOfAdults and getHotelgetNoOfAdults.
     */
    private String NoOfGuest,CheckInDate,CheckOutDate,NoOfAdults,NoOfRooms,NoOfChild,HBookingUrl,HotelPolicy,HEmail,HRoomData,HServices,HDescription;
    private String couponname;
    /**
     * Hotel summary values, kept apart from the booking values above. The camel-case accessors
     * such as setHotelName write these snake_case fields.
     */
    private String hotel_name,hotel_price,hotel_address,hotel_star,hotel_image;
    private String creatdate;


    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getCreatdate() {
        return creatdate;
    }

    public void setCreatdate(String creatdate) {
        this.creatdate = creatdate;
    }
    public String getExpirationdate() {
        return expirationdate;
    }

    public void setExpirationdate(String expirationdate) {
        this.expirationdate = expirationdate;
    }
    /**
     * Returns the primitive, so a never-set instance yields 0 rather than null.
     */
    public int getStaticImage() {
        return static_image;
    }

    /**
     * The Integer argument is unboxed when assigned to the int field, so passing null throws
     * NullPointerException here instead of storing anything. A plain int argument is autoboxed and
     * then unboxed back without loss.
     */
    public void setStaticImage(Integer static_image) {
        this.static_image = static_image;
    }
    /**
     * Reads travel_id; the accessor pair is named getTravelid/setTravelid, without the underscore.
     */
    public String getTravelid() {
        return travel_id;
    }

    public void setTravelid(String travel_id) {
        this.travel_id = travel_id;
    }
    public String getUrl_path() {
        return url_path;
    }

    public void setUrl_path(String url_path) {
        this.url_path = url_path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The flight logo accessors read and write airlineOriginLogo. No field is named flightLogo, so
     * searching that name inside the class finds only these two methods.
     */
    public String getFlightLogo() {
        return airlineOriginLogo;
    }

    public void setFlightLogo(String flightLogo) {
        this.airlineOriginLogo = flightLogo;
    }

    public String getAirlineName() {
        return AirlineName;
    }

    /**
     * Writes AirlineName, which is separate from SegmentsAirlineCode, so setting the airline name
     * leaves the code field untouched.
     */
    public void setAirlineName(String airlineName) {
        this.AirlineName = airlineName;
    }

    public String getFareClass() {
        return FareClass;
    }

    public void setFareClass(String fareClass) {
        this.FareClass = fareClass;
    }

    public String getDepMultTime() {
        return DepMultTime;
    }

    public void setDepMultTime(String depMultTime) {
        this.DepMultTime = depMultTime;
    }

    public String getFlightDate() {
        return FlightDate;
    }

    public void setFlightDate(String flightDate) {
        this.FlightDate = flightDate;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        this.CityCode = cityCode;
    }

    /**
     * Destination city values live in DestiCityName and DestiCityCode, apart from CityName and
     * CityCode. Setting one pair never changes the other, even though the parameter here is also
     * named cityName.
     */
    public String getDestiCityName() {
        return DestiCityName;
    }

    public void setDestiCityName(String cityName) {
        this.DestiCityName = cityName;
    }

    public String getDestiCityCode() {
        return DestiCityCode;
    }

    public void setDestiCityCode(String cityCode) {
        this.DestiCityCode = cityCode;
    }

    /**
     * The origin date and time accessors use a lower-case letter after get/set (getorignDate,
     * getorgin_deptime), so they must be called by exactly these names.
     */
    public String getorignDate() {
        return orignDate;
    }

    public void setorignDate(String orignDate) {
        this.orignDate = orignDate;
    }

    public String getorgin_deptime() {
        return orgin_deptime;
    }

    public void setorgin_deptime(String orgin_deptime) {
        this.orgin_deptime = orgin_deptime;
    }

    public String getArrFlightDate() {
        return ArrFlightDate;
    }

    public void setArrFlightDate(String arrFlightDate) {
        this.ArrFlightDate = arrFlightDate;
    }

    /**
     * Stores the destination time text in destination_daptime. ArrTime and ArrDate below are
     * separate fields, and nothing keeps them equal to this one.
     */
    public String getdestination_daptime() {
        return destination_daptime;
    }

    public void setdestination_daptime(String destination_daptime) {
        this.destination_daptime = destination_daptime;
    }

    public String getorginAirportName() {
        return orginAirportName;
    }

    /**
     * The parameter AirportName is written to orginAirportName. DestiAirportName and
     * AirportCityName are separate fields with their own setters.
     */
    public void setorginAirportName(String AirportName) {
        this.orginAirportName = AirportName;
    }

    public String getorginTerminal() {
        return orginTerminal;
    }

    public void setorginTerminal(String orginTerminal) {
        this.orginTerminal = orginTerminal;
    }

    public String getBaggage() {
        return Baggage;
    }

    public void setBaggage(String Baggage) {
        this.Baggage = Baggage;
    }

    /**
     * PublishedFareVal is a separate field from PublishedFare. Setting one leaves the other as it
     * was, so a caller reading a fare must use the same accessor that stored it.
     */
    public String getPublishedFareVal() {
        return PublishedFareVal;
    }

    public void setPublishedFareVal(String PublishedFareVal) {
        this.PublishedFareVal = PublishedFareVal;
    }

    public String getDestiTerminal() {
        return DestiTerminal;
    }

    public void setDestiTerminal(String destiTerminal) {
        this.DestiTerminal = destiTerminal;
    }

    public String getDestiAirportName() {
        return DestiAirportName;
    }

    public void setDestiAirportName(String destiAirportName) {
        this.DestiAirportName = destiAirportName;
    }

    public String getArrTime() {
        return ArrTime;
    }

    public void setArrTime(String arrTime) {
        this.ArrTime = arrTime;
    }

    public String getArrDate() {
        return ArrDate;
    }

    public void setArrDate(String arrDate) {
        this.ArrDate = arrDate;
    }

    /**
     * AirportCityName and AirportCityCode are independent of CityName, CityCode and the Desti...
     * city fields. Each pair is set and read only through its own accessors.
     */
    public String getAirportCityName() {
        return AirportCityName;
    }

    public void setAirportCityName(String AirportCityName) {
        this.AirportCityName = AirportCityName;
    }

    public String getAirportCityCode() {
        return AirportCityCode;
    }

    public void setAirportCityCode(String airportCityCode) {
        this.AirportCityCode = airportCityCode;
    }

    /**
     * Duration is plain text with no unit enforced here, so a caller that computes with it must
     * parse it itself.
     */
    public String getDuration() {
        return Duration;
    }

    public void setDuration(String Duration) {
        this.Duration = Duration;
    }

    /**
     * Kept as a String like the other flags, so any value, including null, is stored as given.
     */
    public String getcheckStopPoint() {
        return checkStopPoint;
    }

    public void setcheckStopPoint(String checkStopPoint) {
        this.checkStopPoint = checkStopPoint;
    }

    /**
     * Stored as text rather than a boolean. A caller testing it must compare strings, and a null
     * value must be handled before calling a method on it.
     */
    public String getIsRefundableVal() {
        return IsRefundableVal;
    }

    public void setIsRefundableVal(String isRefundableVal) {
        this.IsRefundableVal = isRefundableVal;
    }

    public String getPublishedFare() {
        return PublishedFare;
    }

    public void setPublishedFare(String PublishedFare) {
        this.PublishedFare = PublishedFare;
    }

    public String getSegmentsFlightNumber() {
        return SegmentsFlightNumber;
    }

    public void setSegmentsFlightNumber(String SegmentsFlightNumber) {
        this.SegmentsFlightNumber = SegmentsFlightNumber;
    }

    public String getSegmentsAirlineCode() {
        return SegmentsAirlineCode;
    }

    public void setSegmentsAirlineCode(String SegmentsAirlineCode) {
            this.SegmentsAirlineCode = SegmentsAirlineCode;
        }

    /**
     * Reads the package-private image field declared with phone, Email and userId. It is separate
     * from package_image and hotel_image.
     */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The field is named Email with a capital E. HEmail, written by setHotelEmail, is a different
     * field, so setting one never changes getEmail.
     */
    public void setEmail(String email) {
        this.Email = email;
    }

    public String getEmail() {
        return Email;
    }

    public void setUserId(String userId) {
        this.userId=userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The package accessors use camel case (setPackageImage, getPackagePrice and so on) but store
     * into the snake_case package_ fields declared at the top.
     */
    public void setPackageImage(String package_image) {
        this.package_image=package_image;
    }

    public String getPackageImage() {
        return package_image;
    }

    public void setPackageText(String package_text) {
        this.package_text=package_text;
    }

    public String getPackageText() {
        return package_text;
    }

    public void setPackagePrice(String package_price) {
        this.package_price=package_price;
    }

    public String getPackagePrice() {
        return package_price;
    }


    public void setPackageId(String package_id) {
        this.package_id=package_id;
    }

    public String getPackageId() {
        return package_id;
    }

    public void setPackageDestination(String package_destination) {
        this.package_destination=package_destination;
    }

    public String getPackageDestination() {
        return package_destination;
    }

    public void setPackageNights(String package_nights) {
        this.package_nights=package_nights;
    }

    public String getPackageNights() {
        return package_nights;
    }

    public void setPackageIncludes(String package_includes) {
        this.package_includes=package_includes;
    }

    public String getPackageIncludes() {
        return package_includes;
    }

    public void setJourneyType(String journeyType) {
        this.JourneyType=journeyType;
    }

    public String getJourneyType() {
        return JourneyType;
    }

    /**
     * TraceId, TokenId and ResultIndex are stored verbatim. The class ties them to nothing else,
     * so keeping them consistent with each other is up to the caller.
     */
    public void setTraceId(String TraceId) {
        this.TraceId=TraceId;
    }

    public String getTraceId() {
        return TraceId;
    }

    public void setTokenId(String TokenId) {
        this.TokenId=TokenId;
    }

    public String getTokenId() {
        return TokenId;
    }

    public void setResultIndex(String result) {
        this.ResultIndex=result;
    }

    public String getResultIndex() {
        return ResultIndex;
    }

    public void setFlightCabinClass(String FlightCabinClass) {
        this.FlightCabinClass=FlightCabinClass;
    }

    public String getFlightCabinClass() {
        return FlightCabinClass;
    }

    public void setIsLCC(String IsLCC) {
        this.IsLCC=IsLCC;
    }

    public String getIsLCC() {
        return IsLCC;
    }

    /**
     * The passenger counts are text, so a total needs parsing. For example, "2", "1" and "0" give
     * 2 + 1 + 0 = 3 through Integer.parseInt, while a null count makes parseInt throw
     * NumberFormatException.
     */
    public void setAdultPassengerCount(String AdultPassengerCount) {
        this.AdultPassengerCount=AdultPassengerCount;
    }

    public String getAdultPassengerCount() {
        return AdultPassengerCount;
    }
    public void setChildPassengerCount(String ChildPassengerCount) {
        this.ChildPassengerCount=ChildPassengerCount;
    }

    public String getChildPassengerCount() {
        return ChildPassengerCount;
    }
    public void setInfantPassengerCount(String InfantPassengerCount) {
        this.InfantPassengerCount=InfantPassengerCount;
    }

    public String getInfantPassengerCount() {
        return InfantPassengerCount;
    }


    /**
     * The accessor and field names both use the spelling pasengerDetailsUrl, so callers must match
     * it exactly.
     */
    public void setPasengerDetailsUrl(String pasengerDetailsUrl) {
        this.pasengerDetailsUrl=pasengerDetailsUrl;
    }

    public String getPasengerDetailsUrl() {
        return pasengerDetailsUrl;
    }


    /**
     * The parameter gSTAllowed is stored in GSTAllowed. That field has package access, so
     * same-package code may also assign it directly.
     */
    public void setGSTAllowed(String gSTAllowed) {
        this.GSTAllowed=gSTAllowed;
    }

    public String getGSTAllowed() {
        return GSTAllowed;
    }


    /**
     * The Inc accessors write lower-case fields such as incdescription, incroomtype and
     * incmealtype. IncTitle keeps its capitalised name.
     */
    public void setIncTitle(String IncTitle) {
        this.IncTitle=IncTitle;
    }

    public String getIncTitle() {
        return IncTitle;
    }
    public void setIncDescription(String IncDescription) {
        this.incdescription=IncDescription;
    }

    public String getIncDescription() {
        return incdescription;
    }
    public void setIncRoomType(String IncRoomType) {
        this.incroomtype=IncRoomType;
    }

    public String getIncRoomType() {
        return incroomtype;
    }

    public void setIncMealType(String IncMealType) {
        this.incmealtype=IncMealType;
    }

    public String getIncMealType() {
        return incmealtype;
    }

    /**
     * IntTitle with intdescription, and IntTitlescnd with intdescriptionscnd, are two independent
     * title-and-description pairs. Setting one pair leaves the other unchanged.
     */
    public void setIntTitle(String IntTitle) {
        this.IntTitle=IntTitle;
    }

    public String getIntTitle() {
        return IntTitle;
    }
    public void setIntDescription(String IntDescription) {
        this.intdescription=IntDescription;
    }

    public String getIntDescription() {
        return intdescription;
    }
    public void setIntTitlescnd(String IntTitlescnd) {
        this.IntTitlescnd=IntTitlescnd;
    }

    public String getIntTitlescnd() {
        return IntTitlescnd;
    }
    public void setIntDescriptionscnd(String IntDescriptionscnd) {
        this.intdescriptionscnd=IntDescriptionscnd;
    }

    public String getIntDescriptionscnd() {
        return intdescriptionscnd;
    }
    /**
     * The package day value is text, so day numbers are neither validated nor ordered here.
     */
    public void setIntPackageday(String IntPackageday) {
        this.intpackageday=IntPackageday;
    }

    public String getIntPackageday() {
        return intpackageday;
    }

    /**
     * The mixed-case accessor names (setIntdestinationName/getIntdestinationName) store into the
     * all-lower-case intdestinationname field.
     */
    public void setIntdestinationName(String IntdestinationName) {
        this.intdestinationname=IntdestinationName;
    }

    public String getIntdestinationName() {
        return intdestinationname;
    }
    public void setHotelName(String hotelName) {
        this.hotel_name=hotelName;
    }

    public String getHotelName() {
        return hotel_name;
    }
    public void setHotelAddress(String hotelAddress) {
        this.hotel_address=hotelAddress;
    }

    public String getHotelAddress() {
        return hotel_address;
    }
    /**
     * The price is text, so no currency or number format is checked. A value such as "1500.00" is
     * returned exactly as set.
     */
    public void setHotelPrice(String hotelprice) {
        this.hotel_price=hotelprice;
    }

    public String getHotelPrice() {
        return hotel_price;
    }
    public void setHotelStar(String hotelstar) {
        this.hotel_star=hotelstar;
    }

    public String getHotelStar() {
        return hotel_star;
    }
    public void setHotelImage(String hotelImage) {
        this.hotel_image=hotelImage;
    }

    public String getHotelImage() {
        return hotel_image;
    }


    /**
     * This setter is spelled setHotel... but its getter is getHoteNoOfGuest; the same mismatch
     * holds for every hotel booking pair that follows.
     */
    public void setHotelNoOfGuest(String NoOfGuest) {
        this.NoOfGuest=NoOfGuest;
    }

    public String getHoteNoOfGuest() {
        return NoOfGuest;
    }
    public void setHotelCheckInDate(String CheckInDate) {
        this.CheckInDate=CheckInDate;
    }

    public String getHoteCheckInDate() {
        return CheckInDate;
    }
    public void setHotelCheckOutDate(String CheckOutDate) {
        this.CheckOutDate=CheckOutDate;
    }

    public String getHoteCheckOutDate() {
        return CheckOutDate;
    }
    /**
     * The parameter NoOfAdult is written to the field NoOfAdults. The pair is named
     * setHotelgetNoOfAdults and getHotelgetNoOfAdults.
     */
    public void setHotelgetNoOfAdults(String NoOfAdult) {
        this.NoOfAdults=NoOfAdult;
    }

    public String getHotelgetNoOfAdults() {
        return NoOfAdults;
    }
    public void setHotelNoOfRooms(String NoOfRooms) {
        this.NoOfRooms=NoOfRooms;
    }

    public String getHoteNoOfRooms() {
        return NoOfRooms;
    }
    public void setHotelNoOfChild(String NoOfChild) {
        this.NoOfChild=NoOfChild;
    }

    public String getHoteNoOfChild() {
        return NoOfChild;
    }
    /**
     * The booking URL is kept in HBookingUrl and returned only by getHoteBookingUrl. It is
     * unrelated to pasengerDetailsUrl and url_path.
     */
    public void setHotelBookingUrl(String BookingUrl) {
        this.HBookingUrl=BookingUrl;
    }

    public String getHoteBookingUrl() {
        return HBookingUrl;
    }
    public void setHotelPolicy(String Policy) {
        this.HotelPolicy=Policy;
    }

    public String getHotelPolicy() {
        return HotelPolicy;
    }
    /**
     * The parameter BEmail goes into HEmail, which is separate from the Email field used by
     * setEmail and getEmail.
     */
    public void setHotelEmail(String BEmail) {
        this.HEmail=BEmail;
    }

    public String getHoteEmail() {
        return HEmail;
    }
    /**
     * The room data, services and description are single strings. Any structure inside them is
     * neither checked nor split by this class.
     */
    public void setHotelRoomData(String RoomData) {
        this.HRoomData=RoomData;
    }

    public String getHoteRoomData() {
        return HRoomData;
    }

    public void setHotelServices(String HotelServices) {
        this.HServices=HotelServices;
    }

    public String getHoteServices() {
        return HServices;
    }
    /**
     * The parameter HotelDescription is stored in HDescription. It is independent of the
     * description field reached through setDescription and getDescription.
     */
    public void setHotelDescription(String HotelDescription) {
        this.HDescription=HotelDescription;
    }

    public String getHoteDescription() {
        return HDescription;
    }



}
