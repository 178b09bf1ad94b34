<?xml version='1.0' encoding='ISO-8859-1' ?>
<!DOCTYPE helpset
  PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN"
         "http://java.sun.com/products/javahelp/helpset_2_0.dtd">
<!-- The help set that c8e.ea.v loads: every help ID the program asks for shows a blank page. -->
<helpset version="2.0">
  <maps>
    <homeID>Default</homeID>
    <mapref location="cvonlinehelp.jhm"/>
  </maps>
</helpset>
