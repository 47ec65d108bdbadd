/*
 * Holds the configuration for one HVAC control output: four percent values plus an economizer
 * flag. Each value is a component property rather than a Java field, so the getters and setters
 * read and write through the component's slots. The five-argument constructor runs the setters in
 * order. toString joins the values into one display string.
 */
package com.zenvalia.datatypes;

import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;

public class BHvacControlOutConfig
  extends BComponent

{

  /**
   * The facets give the unit named "percent", one decimal place and a declared range of 0 to 100;
   * the default is 0.0.
   */
  public static final Property minPosition = newProperty(0, 0.0, BFacets.makeNumeric( UnitDatabase.getUnit("percent"), 1, 0.0 , 100.0));

  public double getMinPosition() { return getDouble(minPosition); }

  public void setMinPosition(double v) { setDouble(minPosition, v, null);  }

  
  /**
   * Defaults to 100.0, so with minPosition at 0.0 a new instance spans the whole declared range.
   */
  public static final Property maxPosition = newProperty(0, 100.0, BFacets.makeNumeric( UnitDatabase.getUnit("percent"), 1, 0.0 , 100.0));

  public double getMaxPosition() { return getDouble(maxPosition); }

  public void setMaxPosition(double v) { setDouble(maxPosition, v, null);  }

  
  public static final Property minValue = newProperty(0, 0.0, BFacets.makeNumeric( UnitDatabase.getUnit("percent"), 1, 0.0 , 100.0));

  public double getMinValue() { return getDouble(minValue); }

  public void setMinValue(double v) { setDouble(minValue, v, null);  }

  
  public static final Property maxValue = newProperty(0, 100.0, BFacets.makeNumeric( UnitDatabase.getUnit("percent"), 1, 0.0 , 100.0));

  public double getMaxValue() { return getDouble(maxValue); }

  public void setMaxValue(double v) { setDouble(maxValue, v, null);  }

  
  /**
   * No facets are given, so the flag uses the default boolean display.
   */
  public static final Property economizer = newProperty(0, false, null);

  public boolean getEconomizer() { return getBoolean(economizer); }

  public void setEconomizer(boolean v) { setBoolean(economizer, v, null);  }

  

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHvacControlOutConfig.class);

  
  public BHvacControlOutConfig()
  {
    super();
  }

  /**
   * Each value is stored as given; nothing here requires a minimum to stay below its maximum.
   */
  public BHvacControlOutConfig(double minPos, double maxPos, double minVal, double maxVal, boolean econ )
  {
    super();
    setMinPosition(minPos);
    setMaxPosition(maxPos);
    setMinValue(minVal);
    setMaxValue(maxVal);
    setEconomizer(econ);
  }



  @Override
  public String toString( Context context ){

    // With the defaults this builds "0.0%, 100.0%, 0.0%, 100.0%, false"; the economizer flag gets
    // no percent sign, and the context is not used.
    String s = Double.toString(getMinPosition());
    s = s +"%, " + Double.toString(getMaxPosition());
    s = s +"%, " + Double.toString(getMinValue());
    s = s +"%, " + Double.toString(getMaxValue());
    s = s +"%, " + Boolean.toString(getEconomizer());

    return s;

  }




}
