package com.zenvalia.misc;

import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;

/**
 * This is a simplified calculation, sufficient for most building applications.
 */
public class BSunAngle extends BComponent {

//region Property "sunElevation"

    /**
     * Slot for the {@code sunElevation} property.
     * @see #getSunElevation
     * @see #setSunElevation
     */
    public static final Property sunElevation = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusNumeric(0), BFacets.makeNumeric( UnitDatabase.getUnit("degrees angular"), 0, -90, 90 ));

    /**
     * Get the {@code sunElevation} property.
     * @see #sunElevation
     */
    public BStatusNumeric getSunElevation() { return (BStatusNumeric)get(sunElevation); }

    /**
     * Set the {@code sunElevation} property.
     * @see #sunElevation
     */
    public void setSunElevation(BStatusNumeric v) { set(sunElevation, v, null); }

//endregion

//region Property "sunAzimuth"

    /**
     * Slot for the {@code sunAzimuth} property.
     * @see #getSunAzimuth
     * @see #setSunAzimuth
     */
    public static final Property sunAzimuth = newProperty(Flags.READONLY | Flags.TRANSIENT | Flags.SUMMARY, new BStatusNumeric(0), BFacets.makeNumeric( UnitDatabase.getUnit("degrees angular"), 0, 0, 360 ));

    /**
     * Get the {@code sunAzimuth} property.
     * @see #sunAzimuth
     */
    public BStatusNumeric getSunAzimuth() { return (BStatusNumeric)get(sunAzimuth); }

    /**
     * Set the {@code sunAzimuth} property.
     * @see #sunAzimuth
     */
    public void setSunAzimuth(BStatusNumeric v) { set(sunAzimuth, v, null); }

//endregion

//region Property "time"

    /**
     * Slot for the {@code time} property.
     * @see #getTime
     * @see #setTime
     */
    public static final Property time = newProperty(Flags.TRANSIENT | Flags.SUMMARY, BAbsTime.make(), null);

    /**
     * Get the {@code time} property.
     * @see #time
     */
    public BAbsTime getTime() { return (BAbsTime)get(time); }

    /**
     * Set the {@code time} property.
     * @see #time
     */
    public void setTime(BAbsTime v) { set(time, v, null); }

//endregion

//region Property "longitude"

    /**
     * Slot for the {@code longitude} property.
     * @see #getLongitude
     * @see #setLongitude
     */
    public static final Property longitude = newProperty(256, 29, BFacets.makeNumeric( UnitDatabase.getUnit("degrees angular"), 1, -180, 180 ));

    /**
     * Get the {@code longitude} property.
     * @see #longitude
     */
    public float getLongitude() { return getFloat(longitude); }

    /**
     * Set the {@code longitude} property.
     * @see #longitude
     */
    public void setLongitude(float v) { setFloat(longitude, v, null); }

//endregion

//region Property "latitude"

    /**
     * Slot for the {@code latitude} property.
     * @see #getLatitude
     * @see #setLatitude
     */
    public static final Property latitude = newProperty(256, 41, BFacets.makeNumeric( UnitDatabase.getUnit("degrees angular"), 1, -90, 90 ));

    /**
     * Get the {@code latitude} property.
     * @see #latitude
     */
    public float getLatitude() { return getFloat(latitude); }

    /**
     * Set the {@code latitude} property.
     * @see #latitude
     */
    public void setLatitude(float v) { setFloat(latitude, v, null); }

//endregion

//region Property "tips"

    /**
     * Slot for the {@code tips} property.
     * @see #getTips
     * @see #setTips
     */
    public static final Property tips = newProperty(Flags.READONLY, "This is a simplified calculation, sufficient for most building applications.\n\nLONGITUDE: negative West of Greenwich and positive East of Greenwich.\n\nTime zone and DST definitions in system must be correctly set for SHA calculation.\n(Tip: Try feeding the time of sun rise and sun set into the component. Sun Elevation should be close to zero)\n\nThe Azimuth Angle is calculated relative to North. If building is not aligned to north,\nyou can add/subtract the deviation to get AZ relative to building.", BFacets.make("multiLine", BBoolean.TRUE,"fieldWidth", BInteger.make(100)));

    /**
     * Get the {@code tips} property.
     * @see #tips
     */
    public String getTips() { return getString(tips); }

    /**
     * Set the {@code tips} property.
     * @see #tips
     */
    public void setTips(String v) { setString(tips, v, null); }

//endregion

//region Type

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BSunAngle.class);

//endregion

//region Methods

    public void changed(Property property, Context context)
    {
        // Changes are ignored while the component is not running.
        if (!isRunning())
        {
            return;
        }
        // Only the inputs trigger a recalculation, so the outputs written by doCalculate do not
        // call it again.
        if (property.equals(latitude) || property.equals(longitude) || property.equals(time))
        {
            doCalculate();
        }
    }

    /**
     * Recomputes sun elevation and azimuth from time, latitude and longitude. The time zone offset
     * carried by the time value converts local time to UTC.
     */
    public void doCalculate(){
        int Day = getTime().getDayOfYear();
        
        //getTimeOfDayMillis is local time.. apply timezone offset to get corresponding UTC time
        double hour = (getTime().getTimeOfDayMillis() - getTime().getTimeZoneOffset())/1000.0/60/60.0;
        // Kept in degrees because it is added straight into the hour angle, which is in degrees
        // until it is wrapped.
        double Longitude = getLongitude();
        // Radians, using 3.1416 for pi, as is done throughout this method.
        double Latitude = getLatitude()*3.1416/180.0;
        
        // Fractional-year angle, e.g. day 172 at hour 12 gives 360/365.25 * 172.5, about 170.0
        // degrees.
        double g = 360.0/365.25 * (Day + hour/24.0); //degrees
        g = g * 3.1416/180; //radians
         
        //solar declination angle in radians
        double D = 0.396372 - 22.91327*Math.cos(g) + 4.02543*Math.sin(g) - 0.387205*Math.cos(2*g)
                        + 0.051967*Math.sin(2*g) - 0.154527*Math.cos(3*g) + 0.084798*Math.sin(3*g);
        // The series above gives degrees.
        D = D * 3.1416/180;
        
        //1440/360 * TC gives offset in minutes
        double TC = 0.004297 + 0.107029*Math.cos(g) - 1.837877*Math.sin(g) - 0.837378*Math.cos(2*g)
            - 2.340475*Math.sin(2*g);
         
        //solar hour angle in degrees
        //12:00 at 0 degrees, each hour +/- increases by 15 degrees
        double SHA = (hour - 12)*15.0 + Longitude + TC;
        // Wraps the hour angle into -180..180 with one step, e.g. hour 23 and longitude 29 give
        // 165 + 29 + TC, about 194, which becomes about -166.
        if (SHA > 180)
        {
            SHA = SHA - 360;
        }
        if (SHA < -180)
        {
            SHA = SHA + 360;
        }
        // Converted only after wrapping, so the sign test on SHA further down sees the wrapped
        // angle.
        SHA = SHA * 3.1416/180;
         
        //solar zenith angle in radians
        double cSZA = Math.sin(Latitude)*Math.sin(D) + Math.cos(Latitude)*Math.cos(D)*Math.cos(SHA);
        // acos returns 0..pi, so SEA below stays within the -90..90 range of the sunElevation
        // facets.
        double SZA = Math.acos(cSZA);
         
        //solar elevation angle in degrees
        double SEA = 90 - SZA*180/3.1416;
         
        //solar azimuth in degrees - relative to north
        double cAZ = (Math.sin(D)-Math.sin(Latitude)*Math.cos(SZA)) / (Math.cos(Latitude)*Math.sin(SZA));
        // acos yields only 0..180 degrees, which reads as east of north; the sign of SHA below
        // picks the side.
        double AZ = Math.acos(cAZ);
        AZ = AZ * 180/3.1416;
        // Positive hour angle means afternoon, when the sun is west of north-south, so the 0..180
        // angle is mirrored into 180..360.
        if (SHA > 0)
        {
            AZ = 360 - AZ;
        }
         
        // Outputs are updated by setting values on the current property structs rather than
        // through the setters.
        getSunElevation().setValue(SEA);
        getSunAzimuth().setValue(AZ);
    }
    //endregion
}
