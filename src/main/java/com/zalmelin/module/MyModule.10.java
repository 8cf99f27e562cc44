package com.zalmelin.module;

import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.MyLanguageUtil;

/**
 * Module entry with type flags and an enabled flag on top of the shared module fields.
 * createMobileModule sets active but leaves isBible, isDictionary, isCommentary and isEbook at
 * their default false.
 */
public class MyModule extends MyModuleBase implements Cloneable 
  {
  public boolean isBible;
  public boolean isDictionary;
  public boolean isCommentary;
  public boolean isEbook;
  public boolean active;

  /** create mobile or desktop extension module */
  public static MyModule createMobileModule(boolean mobile)
    {
    MyModule m;
    if(mobile)
      {
      m=new MyModule();
      // description must start as an empty string, because every block below appends to it. The
      // blocks are concatenated in order, so their order here is the order of the displayed HTML
      // sections.
      m.description="";
      m.active=true;
      // A fresh entry is enabled but not yet installed.
      m.installed=false;
      // The platform code comes from the same flag that chose this branch.
      m.platform=platformCode(true);
      m.prefix=" ";
      // language records the value at build time, while the branch test below calls getLanguage2
      // again.
      m.language=MyLanguageUtil.getLanguage2();
      m.author="John Sample";

      // Only Hungarian has its own mobile text.
      if("hu".equals(MyLanguageUtil.getLanguage2()))
        {
        String s="";

        // On mobile the title is a literal, not the shared extension description used on desktop.
        m.title="Biblia-Felfedez\u0151 kieg\u00e9sz\u00edt\u00e9s";

        m.name="Biblia-Felfedez\u0151 alapprogram kieg\u00e9sz\u00edt\u00e9s";

        s=m.description;
        s+="Alapprogram k\u00e9nyelmi- \u00e9s Biblia tanulm\u00e1nyoz\u00e1si kieg\u00e9sz\u00edt\u00e9se. Az ingyenes alapprogram, amely Android-os k\u00e9sz\u00fcl\u00e9kre, telefonon vagy tableten a Play \u00c1ruh\u00e1zb\u00f3l t\u00f6lthet\u0151 le Biblia-Felfedez\u0151 n\u00e9ven.";
        m.description=s;

        s=m.description;
        s+="Ez a kieg\u00e9sz\u00edt\u00e9s pedig azokat a funkci\u00f3kat teszi el\u00e9rhet\u0151v\u00e9, amely k\u00e9nyelmesebb Biblia tanulm\u00e1nyoz\u00e1st tesznek lehet\u0151v\u00e9.";
        m.description=s;
        
        s=m.description;
        s+="<h3>Haszn\u00e1lati jog:</h3>";
        s+="<p>";
        // The mobile license text refers to the 3.x major version, while the desktop texts refer
        // to 4.x.
        s+="A megv\u00e1s\u00e1rolt term\u00e9ksorsz\u00e1mok nem \u00e9v\u00fclnek el, azokat tetsz\u0151leges hossz\u00fa ideig fel lehet haszn\u00e1lni a 3-as sz\u00e1mmal kezd\u0151d\u0151 program verzi\u00f3khoz.";
        s+="A term\u00e9ksorsz\u00e1m \u00edgy mag\u00e1ban foglalja az \u00f6sszes 3-as f\u0151verzi\u00f3j\u00fa programm\u00f3dos\u00edt\u00e1s ingyenes let\u00f6lt\u00e9s\u00e9t \u00e9s telep\u00edt\u00e9s\u00e9t.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>H\u00e1ny darab mobil k\u00e9sz\u00fcl\u00e9ken haszn\u00e1lhat\u00f3?</h3>";
        s+="<p>";
        s+="2 db Android mobil k\u00e9sz\u00fcl\u00e9ken. Ha \u00faj k\u00e9sz\u00fcl\u00e9ket v\u00e1s\u00e1rol, akkor az el\u0151z\u0151r\u0151l k\u00e9rj\u00fck vegye le.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;
        
        s=m.description;
        s+="<h3>Aktiv\u00e1l\u00e1s:</h3>";
        s+="<p>";
        s+="A programot telep\u00edt\u00e9s ut\u00e1n aktiv\u00e1lni sz\u00fcks\u00e9ges a megv\u00e1s\u00e1rolt term\u00e9ksorsz\u00e1mmal<br>";
        s+="Tetsz\u0151leges sz\u00e1mban \u00fajraregisztr\u00e1lhat, figyelembe v\u00e9ve az el\u0151z\u0151 pontokban le\u00edrt haszn\u00e1lati jogot!";
        m.description=s;
        }
      else
        { //en for other languages
        m.title="Bible-Discovery program extension";

        m.name="Bible-Discovery program extension";
        
        String s;

        s=m.description;
        s+="<p>";
        s+="Extends the freeware basic program with comfort and Bible study functions.<br />";
        s+="<br />";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Usage:</h3>";
        s+="<p>";
        s+="<br>";
        s+="<b>T</b>he purchased serial number will not become obsolete, you can unlock all 3.x versions with it. This means that all the free downloads and installations of version 3.x updates are included in the serial number.<br>";
        s+="<br />";
        s+="</p>";
        m.description=s;
        
        s=m.description;
        s+="<h3>How many phones/tablets can I use it on?</h3>";
        s+="<p>";
        s+="One license allows you to register and use the software on 2 different phones/tablets at the same time.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;
        
        s=m.description;
        s+="<h3>Activation:</h3>";
        s+="<p>";
        s+="<br>";
        s+="The software should be activated by the purchased serial number.";
        s+="</p>";
        m.description=s;
        }

    // caption copies name, so any later change to name in either branch must come before this
    // line.
    m.caption=m.name;
    } // mobile
    else
      {
      m=new MyModule();
      m.description="";
      m.active=true;
      m.installed=false;
      // Desktop variant. Apart from platformCode(false), the same defaults as the mobile branch
      // apply.
      m.platform=platformCode(false);
      m.prefix=" ";
      m.language=MyLanguageUtil.getLanguage2();
      m.author="John Sample";

      // Desktop language branches are tested in a fixed order. Any code not listed here falls to
      // the English block.
      if("es".equals(MyLanguageUtil.getLanguage2()))
        {
        String s="";

        // Every desktop language shares one title, so only the name and body are translated.
        m.title=MyModule.getExtensionDescription();

        m.name="Programa base Descubridor B\u00edblico";

        s=m.description;
        s+="<p>";
        s+="Con la ayuda del programa se puede estudiar las Sagradas Escrituras f\u00e1cil y eficazmente.<br />";
        s+="<br>";
        // The shareware feature list is inserted only in the desktop texts, between the intro
        // paragraph and the usage section.
        s+=MySharewareDialog.getFeatureDescription();
        s+="<br>";
        s+="<br />";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Uso:</h3>";
        s+="<p>";
        s+="<b>L</b>os n\u00fameros de serie de producto comprados no se caducan sino se pueden utilizar por tiempo ilimitado para las versiones del programa con n\u00famero 4.x";
        s+="As\u00ed el n\u00famero de serie de producto incluye la descarga e instalaci\u00f3n gratuita de todas las actualizaciones dentro de la versi\u00f3n 4.x.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>C\u00f3mo activar:</h3>";
        s+="<p>";
        s+="Despu\u00e9s de descargarlo, el programa tiene que ser activado con el n\u00famero de serie de producto comprado (al igual que hay que activar tambi\u00e9n el sistema operativo Windows). Su modo es pedir un c\u00f3digo (de registro) por internet o correo electr\u00f3nico. El c\u00f3digo activador tiene que ser tecleado en la ventana que aparece al iniciar el programa. El proceso es f\u00e1cil y el programa explica los pasos detalladamente.";
        s+="</p>";
        m.description=s;
        }
      else if("de".equals(MyLanguageUtil.getLanguage2()))
        {
        String s="";

        m.title=MyModule.getExtensionDescription();

        m.name="Bibel Entdecker (Bible-Discovery) Grundprogramm";

        s=m.description;
        s+="<p>";
        s+="Mit Hilfe des Programms l\u00e4sst sich die Heilige Schrift leicht und effektiv studieren.<br>";
        s+="<br>";
        s+=MySharewareDialog.getFeatureDescription();
        s+="<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Nutzungsrecht:</h3>";
        s+="<p>";
        // This text mentions major version 4, matching the other desktop languages. Keep all
        // desktop branches in step when the version changes.
        s+="<b>D</b>ie gekauften Produktseriennummern verj\u00e4hren nicht, sie k\u00f6nnen beliebig lang  zur der mit der Ziffer 4 beginnenden Programmversion weiterverwendet werden.";	
        s+="So umfasst die Produktseriennummer die f\u00fcr Programm\u00e4nderungen erforderlichen Downloads und Installationen f\u00fcr die gesamte 4-er Hauptversion.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Aktivisierung:</h3>";
        s+="<p>";
        s+="Nach der Installation ist eine Aktivierung mit der gekauften Produktnummer erforderlich (\u00e4hnlich wie beim Aktivieren des Windows-systems). Das bedeutet, dass per Internet oder per Email der (Registrations-)Code verlangt werden sollte. Dieser Aktivierungscode ist zu Programmbeginn im auftauchenden Fenster einzugeben. Der Ablauf ist einfach, das Programm erkl\u00e4rt alles genau Schritt f\u00fcr Schritt.";
        s+="</p>";
        m.description=s;
        }
      else if("hu".equals(MyLanguageUtil.getLanguage2()))
        {
        String s="";

        m.title=MyModule.getExtensionDescription();

        m.name="Alapprogram k\u00e9nyelmi- \u00e9s Biblia tanulm\u00e1nyoz\u00e1si kieg\u00e9sz\u00edt\u00e9se";

        s=m.description;
        s+="<p>";
        s+="Seg\u00edts\u00e9g\u00e9vel k\u00f6nnyen \u00e9s hat\u00e9konyan lehet tanulm\u00e1nyozni a Szent\u00edr\u00e1st.<br>";
        s+="<br>";
        s+=MySharewareDialog.getFeatureDescription();
        s+="<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Haszn\u00e1lati jog:</h3>";
        s+="<p>";
        s+="<b>A</b> megv\u00e1s\u00e1rolt term\u00e9ksorsz\u00e1mok nem \u00e9v\u00fclnek el, azokat tetsz\u0151leges hossz\u00fa ideig fel lehet haszn\u00e1lni a 4-es sz\u00e1mmal kezd\u0151d\u0151 program verzi\u00f3khoz.";
        s+="A term\u00e9ksorsz\u00e1m \u00edgy mag\u00e1ban foglalja az \u00f6sszes 4-es f\u0151verzi\u00f3j\u00fa programm\u00f3dos\u00edt\u00e1s ingyenes let\u00f6lt\u00e9s\u00e9t \u00e9s telep\u00edt\u00e9s\u00e9t.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>H\u00e1ny darab sz\u00e1m\u00edt\u00f3g\u00e9pen haszn\u00e1lhat\u00f3?</h3>";
        s+="<p>";
        // Only the Hungarian desktop text includes the CD license case.
        s+="<b>A</b>mennyiben \u00d6n CD-t vagy valamely modul licencet v\u00e1s\u00e1rolt, az feljogos\u00edtja \u00d6nt arra, hogy a CD-t vagy a modul licencet 1 db otthoni sz\u00e1m\u00edt\u00f3g\u00e9pen \u00e9s m\u00e9g max. 1 db saj\u00e1t haszn\u00e1lat\u00fa munkahelyi sz\u00e1m\u00edt\u00f3g\u00e9pen telep\u00edtse, regisztr\u00e1lja \u00e9s haszn\u00e1lja. <b>Teh\u00e1t egyidej\u0171leg nem 1, hanem max. 2 saj\u00e1t haszn\u00e1lat\u00fa sz\u00e1m\u00edt\u00f3g\u00e9pen haszn\u00e1lhatja!</b><br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Aktiv\u00e1l\u00e1s:</h3>";
        s+="<p>";
        // This paragraph embeds an HTML link, so the quotes are escaped inside the Java literal.
        s+="<b>A</b> programot telep\u00edt\u00e9s ut\u00e1n aktiv\u00e1lni sz\u00fcks\u00e9ges a megv\u00e1s\u00e1rolt term\u00e9ksorsz\u00e1mmal (hasonl\u00f3k\u00e9pp mint ahogy a Windows oper\u00e1ci\u00f3s rendszert is aktiv\u00e1lni kell). Ez azt jelenti, hogy vagy Interneten kereszt\u00fcl vagy e-mailben (regisztr\u00e1l\u00f3) k\u00f3dot kell k\u00e9rni. CD-s verzi\u00f3n\u00e1l SMS-ben is k\u00e9rhet\u0151. Ezt az aktiv\u00e1l\u00f3 k\u00f3dot a program indul\u00e1s\u00e1n\u00e1l megjelen\u0151 ablakban kell beg\u00e9pelni. A folyamata egyszer\u0171, a program r\u00e9szletesen elmagyar\u00e1zza a l\u00e9p\u00e9seket. Ha m\u00e9gis seg\u00edts\u00e9gre lenne sz\u00fcks\u00e9ge, akkor a honlapon tal\u00e1lhat\u00f3 <a href=\"http://www.app-support.example/support.php\"> kapcsolat oldalon</a> kereszt\u00fcl seg\u00edt\u00fcnk!<br>";
        s+="Sz\u00e1m\u00edt\u00f3g\u00e9p \u00fajratelep\u00edt\u00e9se ut\u00e1n a programot \u00e9s a modulokat sz\u00fcks\u00e9ges \u00fajraregisztr\u00e1lni. Tetsz\u0151leges sz\u00e1mban \u00fajraregisztr\u00e1lhat, figyelembe v\u00e9ve az el\u0151z\u0151 pontokban le\u00edrt haszn\u00e1lati jogot!";
        m.description=s;
        }
      else
        { //en for "other" languages
        m.title=MyModule.getExtensionDescription();

        m.name="Bible-Discovery program extension";

        // s is reassigned from m.description before each block, so the initial value is never
        // read.
        String s = ""; //temporary variables for string building
        
        s=m.description;
        s+="<p>";
        s+="Using this software you can easily and effectively study the Holy Scripture.<br />";
        s+="<br>";
        s+=MySharewareDialog.getFeatureDescription();
        s+="<br>";
        s+="<br />";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Usage:</h3>";
        s+="<p>";
        s+="<b>T</b>he purchased serial number will not become obsolete, you can unlock all 4.x versions with it. This means that all the free downloads and installations of version 4.x updates are included in the serial number.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>How many computers can I use it on?</h3>";
        s+="<p>";
        s+="One license allows you to register and use the software on 2 different computers at the same time.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Activation:</h3>";
        s+="<p>";
        s+="The software should be activated by the purchased serial number (similarly to the activation of Windows). It means that an activation code should be requested via the Internet or via e-mail. This activation code should be entered in the dialog box when the software was started. The process is simple, the steps are explained in details in the software.";
        s+="</p>";
        m.description=s;
        }

    // caption copies the final name, as in the mobile branch.
    m.caption=m.name;
    } // desktop
    
    // Exactly one branch ran, so m is always assigned here.
    return m;
    }

  };
