package com.zalmelin.module;

/**
 * Module descriptor whose type flags and description fields are set from a fixed set of commentary
 * keys by applyModuleSettings.
 */
public class MyModule extends MyModuleBase implements Cloneable{
	
	/**
	 * Every branch of applyModuleSettings sets isBible to false and isCommentary to true, while
	 * isMap is never assigned there and keeps whatever value it had.
	 */
	public boolean isBible;
	public boolean isCommentary;
	public boolean isMap;
	
	public boolean active;
	
	// fills in the description fields of a commentary module selected by its key
	private void applyModuleSettings(String moduleKey) {
		// Keys are matched with exact, case-sensitive equals, so "scofield" or "Scofield " with a
		// trailing space selects no branch. A null moduleKey throws a NullPointerException on this
		// first comparison, before any field is touched. A key that matches no branch leaves every
		// field as it was, but applyModuleConfig below is still called with it.
		if(moduleKey.equals("Scofield")){
			name = "Scofield Reference Notes, 1917 Edition";
			// Summary lines are appended with += and never reset, so any text already in summary
			// stays in front. Calling the method twice for the same key repeats every line. If
			// summary is still null here, Java string concatenation turns the result into "null"
			// followed by the first line.
			summary += "Scofield Reference Notes, 1917 Edition<br>"; // obsah polozky "Summary"
			summary += "Based on the version at http://bible.crosswalk.com/ with formatting changes and corrections.<br>";
			summary += "<br>";
			summary += "TextSource: http://bible.crosswalk.com/<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";
			size = "0.9 MB"; // size
			// This reads abbreviation as it stands at this moment, so abbreviation must be set
			// before applyModuleSettings runs. An abbreviation of "ABC" gives "ABC.jpg", and a
			// null abbreviation gives "null.jpg".
			logo = abbreviation+".jpg";
			middleLogo = abbreviation+".jpg";
			author = "Cyrus I. Scofield";
		}else if(moduleKey.equals("Scofield jegyzet")){
			name = "Scofield magyarázó jegyzetek"; // nazev
			summary += "Scofield magyarázó jegyzetek a Bibliához<br>"; // obsah polozky "Summary"
			summary += "<br>";
			summary += "Scofield C. I. Magyarázó jegyzetek a Bibliához Evangéliumi Kiadó 1993<br>";
			summary += "<br>";
			summary += "Külön köszönet Minta Gábornak az engedélyéért!<br>";
			summary += "<br>";
			summary += "Evangéliumi Kiadó és Iratmisszió<br>";
			summary += "1066 Budapest, Ó utca 16.<br>";
			summary += "rendeles@evangeliumikiado.hu<br>";
			summary += "(06-1-) 311-5860 (06-1-) 311-5860; 275-0197; 220-4324<br>";
			summary += "http://www.evangeliumikiado.hu<br>";
			summary += "<br>";
			summary += "A modult Példa Anna készítette<br>";
			summary += "<br>";
			summary += "Biblia-Felfedezőben való publikáláshoz az engedélyt Teszt Béla adta: http://modulhost.example/<br>";
			summary += "Ezt a modult nem a Biblia-Felfedező honlapja tárolja, hanem a http://modulhost.example/ oldalról kerül letöltésre.<br>";
			summary += "2010-11.<br>";
			isBible = false;
			isCommentary = true;
			language = "hu";  // language
			size = "1.0 MB";
			// Unlike most branches, this one uses a fixed file name for both logos, so it does not
			// depend on abbreviation.
			logo = "Scofieldjegyzet.jpg";
			middleLogo = "Scofieldjegyzet.jpg";
			// This is an absolute URL, while the A.Clarke, J.Gill and M.Poole branches use
			// relative "download/" paths. Branches that do not assign downloadUrl keep its
			// previous value.
			downloadUrl = "http://www.modulhost.example/mobilbiblia/Cmt-Scof.zip"; //URL
			author = "Evangéliumi Kiadó";
		} else if(moduleKey.equals("Wesley")){
			name = "John Wesley's Notes on the Bible";
			summary += "Scofield Reference Notes, 1917 Edition<br>"; // obsah polozky "Summary"
			summary += "John Wesley's Notes on the Bible<br>";
			summary += "Based on the electronic edition by Alex Sample and Chris Example, but with markup added in-house. Please share this work with a friend.<br>";
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";
			size = "3.7 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "John Wesley";
		} else if(moduleKey.equals("Barnes")){
			name = "Barnes' New Testament Notes";
			summary += "Barnes' New Testament Notes<br>"; // obsah polozky "Summary"
			summary += "<br>";
			summary += "Albert Barnes' New Testament Notes brings together 11 volumes of Barnes' notes on the entire New Testament into one volume. The purpose of Barnes' book is to illuminate and explain obscurities and difficulties in various parts of the text. Barnes achieves his purpose by providing brief notes on certain ideas, terms, and phrases.<br>";
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			size = "10.0 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "Albert Barnes";
		}else if(moduleKey.equals("A.Clarke")){
			name = "Adam Clarke's Commentary on the Bible"; // nazev
			summary += "Adam Clarke's 1810/1825 commentary and critical notes on the Bible<br>"; // obsah polozky "Summary"
			summary += "<br>";
			summary += "Adam Clarke (b. 1760-1762, d. August 28, 1832) was a British Methodist theologian and biblical scholar. He is chiefly remembered for writing a commentary on the Bible which took him 40 years to complete and which was a primary Methodist theological resource for two centuries.<br>";
			summary += "<br>";
			summary += "That commentary, published as: \"The New Testament of our Lord and Saviour Jesus Christ. The text carefully printed from the most correct copies of the present Authorized Version. Including the marginal readings and parallel texts. With a Commentary and Critical Notes. Designed as a help to a better understanding of the sacred writings. By Adam Clarke, LL.D. F.S.A. M.R.I.A. With a complete alphabetical index. Royal Octavo Stereotype Edition.\" [In six volumes of approximately 1,000 pages each] \"New York, Published by J. Emory and B. Waugh, for the Methodist Episcopal Church, at the conference office, 13 Crosby-Street. J. Collord, Printer. 1831.\", may be the most comprehensive commentary on the Bible ever prepared by one man. By himself he produced nearly half as much material as the scores of scholars who collaborated on the twelve-volume The Interpreters’ Bible.<br>";
			summary += "<br>";
			summary += "As a theologian, Clarke reinforced the teachings of Methodist founder John Wesley. He taught that the Bible provides a complete interpretation of God's nature and will. He considered Scripture itself a miracle of God's grace that \"takes away the veil of darkness and ignorance.\" With such an understanding, Clarke was first and foremost a biblical theologian, often uneasy with purely systematic approaches to theology.<br>";
			summary += "<br>";
			isBible = false;
			isCommentary = true;
			language = "en"; // language
			size = "19.8 MB"; // size
			// Only this branch and the J.Gill and M.Poole branches assign hasOldTestament, prefix,
			// longName, chapterParam and verseParam. Every other key leaves these five fields
			// unchanged.
			hasOldTestament = false;
			prefix = "CLARKE"; // prefix
			// This copies name as assigned a few lines above. Moving this line above that
			// assignment would copy the previous module's name instead.
			longName = name; // longname
			// The same pair, 10 and 3, is used in the J.Gill and M.Poole branches. Changing it
			// here alone makes the three prefixed modules differ.
			chapterParam = 10;
			verseParam = 3;
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			// This is a relative path, not a full URL like the one in the "Scofield jegyzet"
			// branch.
			downloadUrl = "download/Commentary-AClarke.zip"; // URL
			author = "Adam Clarke";
		}else if(moduleKey.equals("MHC")){
			name = "Matthew Henry's Complete Commentary on the Whole Bible"; // nazev
			summary += "Matthew Henry's Complete Commentary on the Whole Bible<br>"; // obsah polozky "Summary"
			summary += "Public Domain--Copy Freely.<br>";
			summary += "This text was prepared from the Christian Classics Ethereal Library located at www.ccel.org.<br>";
			summary += "Thanks also to Logos Research, Inc. for providing CCEL with their text of Matthew Henrey's Complete Commentary, from which this edition has been prepared.<br>";
			summary += "<br>";
			summary += "TextSource: http://www.ccel.org/<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			size = "24.3 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "Matthew Henry";
		}else if(moduleKey.equals("MHCC")){
			name = "Matthew Henry's Concise Commentary on the Whole Bible"; // nazev
			summary += "Matthew Henry's Concise Commentary on the Whole Bible<br>"; // obsah polozky "Summary"
			summary += "Public Domain--Copy Freely.<br>";
			summary += "This text matches the printed edition as published by Moody Press, 28th printing, no Copyright displayed. ISBN: 0-8024-5190-X. This text was created from an existing electronic copy, with roughly 1200 errors corrected. The current files can be found at:<br>";
			summary += "<br>";
			summary += "     The Bible Foundation,<br>";
			summary += "       http://www.bf.org<br>";
			summary += "<br>";
			summary += "<br>";
			summary += "       If any errors are located, please notify me at the above BBS, or at:<br>";
			summary += "<br>";
			summary += "<br>";
			summary += "    Pat Sample<br>";
			summary += "         100 Example Dr.<br>";
			summary += "  Sampletown, Az. 00000<br>";
			summary += "    (555) 555-0100<br>";
			summary += "<br>";
			summary += "TextSource: http://www.ccel.org/<br>";
			summary += "Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			size = "2.5 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "Matthew Henry";
		}else if(moduleKey.equals("TSK")){
			name = "Treasury of Scripture Knowledge"; // nazev
			summary += "Treasury of Scripture Knowledge: five-hundred thousand scripture references and parallel passages by Canne, Browne, Blayney, Scott, and others about 1880<br>"; // obsah polozky "Summary"
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			size = "16.5 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "Canne, Browne, Blayney, Scott, and others";
		} else if(moduleKey.equals("MAK")){
			// This branch assigns neither logo nor middleLogo, so both keep their earlier values.
			// The same is true for Rieger, DTN, DutKant, Geneva, QuotingPassages and FreCJE.
			name = "Max Mustermanns Kommentar";
			summary += "Max Mustermanns Kommentar zur Bibel<br>"; // obsah polozky "Summary"
			summary += "Der Kommentar wurde von Max Mustermann geschrieben.<br>";
			summary += "Kontakt: max@mustermann.example<br>";
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "TextSource: Max Mustermann, max@mustermann.example<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "de";
			size = "0.8 MB"; // size
			author = "Max Mustermann";
		} else if(moduleKey.equals("Rieger")){
			name = "Carl Heinrich Riegers Kommentar";
			summary += "Carl Heinrich Riegers<br>"; // obsah polozky "Summary"
			summary += "Betrachtungen über das Neue Testament, die Psalmen und die zwölf kleinen Propheten<br>";
			summary += "<br>";
			summary += "License: Public Domain -- copy freely<br>";
			summary += "<br>";
			summary += "Book Sources:<br>";
			summary += "\"Betrachtungen über das Neue Testament zum Wachstum in der Gnade und Erkenntnis unseres HErrn und Heilandes JEsu Christi\". Stuttgart 1833 in Commission J: B. Müller. Zweyte unveränderte Auflage.<br>";
			summary += "\"Kurze Betrachtungen über die Psalmen und über die zwölf kleinen Propheten zur Beförderung des richtigen Verständnisses und der erbaulichen Anwendung des Bibelworts\". Stuttgart 1835.<br>";
			summary += "Made available in electronic format by Erika Beispiel (erika@beispiel.example) at http://www.bibeltext.example (HTML format; see here for the most recent versions). It was converted to SWORD format by Max Mustermann (mm@mail.example)<br>";
			summary += "Please report any errors to the following address:<br>";
			summary += "<br>";
			summary += "Max Mustermann<br>";
			summary += "Musterstraße 1<br>";
			summary += "D-00000 Musterstadt<br>";
			summary += "Tel. +49 (0000) 000000<br>";
			summary += "e-mail mm@mail.example <br>";
			summary += "<br>";
			
			summary += "Distribution license: Public Domain<br>";
			summary += "TextSource: Max Mustermann<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "de";
			size = "1.7 MB"; // size
			author = "Carl Heinrich Riegers";
		} else if(moduleKey.equals("DTN")){
			name = "Darby Translation Notes";
			summary += "Notes to J.N. Darby's Translation of the Bible <br>"; // obsah polozky "Summary"
			summary += "<br>";
			summary += "The Darby Bible (DBY, formal title The Holy Scriptures: A New Translation from the Original Languages by J. N. Darby) refers to the Bible as translated from Hebrew and Greek by John Nelson Darby. Darby published a translation of the New Testament in 1867, with revised editions in 1872 and 1884.<br>";
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en"; // language
			size = "0.9 MB"; // size
			author = "J.N. Darby";
		} else if(moduleKey.equals("DutKant")){
			name = "Kanttekeningen Statenvertaling";
			summary += "Kanttekeningen Statenvertaling<br>"; // obsah polozky "Summary"
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "nl"; // language
			size = "9.5 MB"; // size
			// Author is set to an empty string rather than null, so code that reads it gets a
			// string of length zero. DutKant, Geneva and FreCJE do the same.
			author = "";
		} else if(moduleKey.equals("Geneva")){
			name = "Geneva Bible Translation Notes";
			summary += "Geneva Bible Translation Notes<br>"; // obsah polozky "Summary"
			summary += "<br>";
			summary += "The Geneva Bible is one of the most historically significant translations of the Bible into English, preceding the King James translation by 51 years. It was the primary Bible of 16th century Protestantism and was the Bible used by William Shakespeare[citation needed], Oliver Cromwell, John Knox, John Donne, and John Bunyan, author of Pilgrim's Progress.<br>";
			summary += "<br>";
			summary += "First editions of the Geneva Bible version: New Testament (1557) and the complete Bible (1560). It was prepared by a group of English exiles living in Geneva, including William Whittingham (ca. 1524-1579), who was the only translator of the 1557 New Testament, Anthony Gilby, Thomas Sampson, and others. The Geneva Bible attained immediate popularity, particularly among the Puritans and was the earliest English Bible in roman type. It was also the first to include verse divisions. Known as the \"Breeches Bible\" because of its wording of Genesis 3:7. At least 160 editions of the Geneva Bible were printed between 1560 and 1640.<br>";
			summary += "<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en"; // language
			size = "3.7 MB"; // size
			author = "";
		} else if(moduleKey.equals("JFB")){
			name = "Jamieson Fausset Brown Bible Commentary"; // nazev
			summary += "Robert Jamieson, A. R. Fausset and David Brown<br>"; // obsah polozky "Summary"
			summary += "Commentary Critical and Explanatory on the Whole Bible (1871) <br>";
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "TextSource: CCEL<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			size = "10.7 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "Robert Jamieson, A. R. Fausset and David Brown";
		} else if(moduleKey.equals("Lightfoot")){
			name = "John Lightfoot Commentary";
			summary += "A Commentary on the New Testament from the Talmud and Hebraica<br>"; // obsah polozky "Summary" 
			summary += "by John Lightfoot<br>";
			summary += "(1602-1675)<br>";
			summary += "from http://philologos.org <br>";
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "TextSource: http://philologos.org<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			size = "1.2 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "John Lightfoot";
		} else if(moduleKey.equals("TFG")){
			name = "The Fourfold Gospel and Commentary on Acts of Apostles"; // nazev
			summary += "The Fourfold Gospel or A Harmony of the Four Gospels, by J. W. McGarvey, LL.D. and Philip Y. Pendleton, A.B..<br>"; // obsah polozky "Summary"
			summary += "And, Commentary on Acts of Apostles, with Revised Edition of the Text, by J. W. McGarvey. (1863, 1882)<br>";
			summary += "Resulting in a complete chronological life of Christ, divided into titled sections and subdivisions, with comments injected in the text; especially designed for the use of Sunday-school teachers and advanced pupils.<br>";
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			size = "2.3 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "J. W. McGarvey, LL.D. and Philip Y. Pendleton, A.B.";
		} else if(moduleKey.equals("PNT")){
			name = "The People's New Testament";
			// These entries are whole <p> blocks instead of text ending in <br>. Both forms end up
			// in the same HTML string, so spacing between modules can differ.
			summary += "<p>THE PEOPLE'S NEW TESTAMENT</p>";
			summary += "<p> THE COMMON AND REVISED VERSIONS, WITH REFERENCES AND COLORED MAPS.</p>";
			summary += "<p> WITH EXPLANATORY NOTES</p><p> BY B. W. JOHNSON</p>";
			summary += "<p> AUTHOR OF \"A VISION OF THE AGES,\" \"COMMENTARY ON JOHN,\"</p>";
			summary += "<p> \"INTERNATIONAL LESSON COMMENTARY,\" ETC.</p>";
			summary += "<br>";
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			size = "1.9 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "Barton W. JOHNSON";
		} else if(moduleKey.equals("QuotingPassages")){
			name = "Scripture Passages Quoting Scripture";
			summary += "<p>This module contains a list of examples where scripture passages quote or allude to scripture. The cross references are based on a database compiled by Jordan Doe, expanded and corrected by Casey Roe.</p><br>";
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";
			size = "0.1 MB"; // size
			author = "Jordan Doe, Casey Roe";
		} else if(moduleKey.equals("VWS")){
			name = "Word Studies in the New Testament";
			summary += "<p>Marvin R. Vincent's Word Studies in the New Testament</p>";
			summary += "<p></p>";
			summary += "<p> Marvin Vincent's Word Studies has been treasured by generations of pastors and laypeople. Commenting on the meaning, derivation, and uses of significant Greek words and idioms, Vincent helps you incorporate the riches of the New Testament in your sermons or personal study without spending hours on tedious language work!</p>";
			summary += "<p></p>";
			summary += "<br>";
			isBible = false;
			isCommentary = true;
			language = "en";
			size = "3.9 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "Marvin R. Vincent";
		} else if(moduleKey.equals("FreCJE")){
			name = "Chaque jour les Écritures";
			summary += "Ce petit guide écrit par J. Koechlin a pour but d'accompagner la lecture quotidienne de la Bible seul ou en famille. Il est publié en cinq livres qui couvrent toute la Bible, et qui permettent de lire la Parole de Dieu en cinq années (un livre par année) :<br>";
			summary += " * 1ère année : Genèse à Josué<br>";
			summary += " * 2ème année : Juges à Esther<br>";
			summary += " * 3ème année : Job - Psaumes Livre I - Proverbes 1 à 15 - Ésaïe - Matthieu - Jérémie - Marc<br>";
			summary += " * 4ème année : Psaumes 42 à 89 - Ézéchiel - Luc à 2 Corinthiens<br>";
			summary += " * 5ème année : Psaumes 90 à 150 - Proverbes 16 à Cantique - Daniel à Malachie - Galates à Apocalypse<br>";
			summary += "<br>";
			summary += " Vous pouvez commander une version papier sur www.labonnesemence.com<br>";
			summary += "<br>";
			summary += " © Bibles et Publications Chrétiennes<br>";
			summary += " 30 rue Châteauvert<br>";
			summary += " 26000 VALENCE<br>";
			summary += "<br>";
			summary += "Copyright: Bibles et Publications Chrétiennes - 26000 VALENCE FRANCE - www.labonnesemence.com<br>";
			summary += "<br>";
			// The &lt; and &gt; entities make the angle brackets show as text when summary is
			// rendered as HTML. Written as plain < and >, they would be read as a tag.
			summary += "Distribution notes: Report errors to &lt;jean.dupont(a)mail.example&gt;; 1) No content changes 2) Costless distribution 3) The name of the author of the book, the name and the address of the publisher <br>";
			summary += "<br>";
			summary += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			summary += "TextSource: http://bibliquest.org/Lecture_Journaliere-02.htm<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "fr";  // language
			size = "2.3 MB"; // size
			author = "";
		} else if(moduleKey.equals("J.Gill")){
			name = "John Gill's Exposition of the Entire Bible";
			summary += "John Gill's Exposition of the Entire Bible (1690-1771)<br>";
			summary += "<br>";
			summary += "John Gill (23 November 1697 – 14 October 1771) was an English Baptist pastor, biblical scholar, and theologian who held to a firm Calvinistic soteriology.<br>";
			summary += "<br>";
			summary += "Dr. Gill read most extensively and was, probably, the most acclaimed Hebraist ever to adorn the Christian scene. However, he was a retiring peaceable man, but would enter into controversy when 'The Cause of God and Truth' was assailed and, in fact, wrote a definitive work under that very title. His best writing is, probably, his 'Exposition of the Song of Solomon'. However, his greatest work is certainly the monumental exposition of the Old and New Testament, that is, dealing with every single word in the Bible. No other Christian writer has ever succeeded in such a task, not Calvin, nor Henry, in fact no one before and no one since.<br>";
			summary += "<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			size = "32.8 MB"; // size
			hasOldTestament = false;
			prefix = "GILL"; // prefix
			longName = name; // longname
			chapterParam = 10;
			verseParam = 3;
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			downloadUrl = "download/Commentary-JGill.zip"; // URL
			author = "John Gill";
		} else if(moduleKey.equals("M.Poole")){
			name = "English Annotations on the Holy Bible by Matthew Poole";
			summary += "English Annotations on the Holy Bible by Matthew Poole, 1685<br>";
			summary += "<br>";
			summary += "C. H. Spurgeon said of Poole's commentary: \"If I must have only one commentary, and had read Matthew Henry as I have, I do not know but what I should choose Poole. He is a very prudent and judicious commentator... not so pithy and witty by far as Matthew Henry, but he is perhaps more accurate, less a commentator, and more an expositor.\"<br>";
			summary += "<br>";
			summary += "Matthew Poole (1624-1679), English Nonconformist theologian, was born at York, educated at Emmanuel College, Cambridge, and from 1649 till the passing of the Act of Uniformity (1662) held the rectory of St Michael le Querne, London. Subsequent troubles led to his withdrawal to Holland, and he died at Amsterdam in 1679.<br>";
			summary += "<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			size = "16.3 MB"; // size
			hasOldTestament = false;
			prefix = "POOLE"; // prefix
			longName = name; // longname
			chapterParam = 10;
			verseParam = 3;
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			downloadUrl = "download/Commentary-MPoole.zip"; // URL
			author = "Matthew Poole";
		} else if(moduleKey.equals("Burkitt")){
			name = "Burkitt's Expository Notes";
			summary += "<p>Expository Notes with Practical Observations on the New Testament by William Burkitt</p>";
			summary += "<p>(Gospels published 1700, Acts to Revelation published 1703)</p>";
			summary += "<br>";
			summary += "Distribution license: Public Domain<br>";
			summary += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en"; // language
			size = "4.5 MB"; // size
			logo = abbreviation+".jpg"; // logo
			middleLogo = abbreviation+".jpg"; // middle logo
			author = "William Burkitt";
		}
		// This runs after the branch for every key, including keys that matched nothing. Any field
		// it assigns overrides the value set above.
		applyModuleConfig(moduleKey);
	}

}
