package com.zalmelin.module;

/**
 * A module entry whose display metadata (title, description, language, size, images, author,
 * visibility and licence fields) is filled in by applyModuleInfo from the module's name. Most of
 * those fields are declared in MyModuleBase, not here.
 */
public class MyModule extends MyModuleBase implements Cloneable {
	/**
	 * Java initialises these to false. applyModuleInfo never sets them, so no branch here marks a
	 * module as a commentary or a reference.
	 */
	public boolean isCommentary, isReference;
	/**
	 * Starts false, and applyModuleInfo only ever sets it to true, never back to false. A module
	 * with no hidden = true branch here stays visible unless something else changes the flag.
	 */
	public boolean hidden = false;
	
	/**
	 * Fills in metadata for one module, chosen by exact name, through a single if/else-if chain.
	 * At most one branch runs, and any field that branch does not assign keeps the value it
	 * already had. The method calls equals on modName, so a null name throws NullPointerException
	 * before any field changes. A name that matches no branch changes nothing here and goes
	 * straight to applyModuleInfoContinued.
	 */
	private void applyModuleInfo(String modName) {
		// The comparison is case-sensitive, so "mal1865" would not match this branch. Names are
		// tested top to bottom and the first match wins. If the same name were added twice to the
		// chain, the later branch would never run.
		if (modName.equals("Mal1865")) {
			title = "Malagasy Bible (1865)";
			// Every branch adds to description with += rather than assigning it. Whatever
			// description held before the call stays in front of the text added here. If
			// description were null, Java string concatenation would put the literal text "null"
			// in front.
			description += "La Bible Malagache<br>" +
			" Malagasy Bible (1865)<br>" +
			" La premiere Bible malgache a été éditée en 1835, traduite par le missionnaire britannique David Griffith de la London Missionary Society. Elle a subi sa toute premiere correction entre 1865 et 1866.<br>";
			// Most branches end with the same block: an empty "<br>" line, a "Distribution
			// license:" line, an optional "Text source:" line and a "Source:" line. Keep that
			// order when adding a module so the entries read alike.
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.biblafrique.org/Malagasy/Bible/BibleMalagasyHtm-Bible.zip<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "mg"; 
			// fileSize holds display text such as "4.0 MB", not a number, so nothing here can
			// compare or add up sizes.
			fileSize = "4.0 MB";
			// Both image names come from moduleCode, not from modName, so moduleCode has to be set
			// before this method runs. For example, a moduleCode of "Mal1865" gives "Mal1865.jpg"
			// for both the full image and the thumbnail.
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "David Griffith";
		} else if (modName.equals("ManxGaelic")) {
			title = "Manx Gaelic Scripture Portions";
			description += "Gaelic Scripture Portions (Manx Gaelic)<br>" +
			" The Manx Gaelic Scripture portions were found at: http://www.smo.uhi.ac.uk/~kelly/menu.html#BIB.<br>" +
			" They include Esther, Jonah, Matthew, Luke, and John. This looks like it has been scanned in, so there are probably a few spelling errors. Manx was spoken on the Isle of Man in Great Britain. The Ethnologue lists Manx as having no native speakers.<br>" +
			" Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "gv"; 
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Manx Gaelic";
		} else if (modName.equals("Montgomery")) {
			title = "Montgomery New Testament";
			description += "Montgomery New Testament (1924) by Helen Barrett Montgomery<br>" +
			" This is the only modem speech translation of the New Testament produced by a woman. Helen Barrett Montgomery's translation is marked by a conversational style, with the text arranged into paragraphs.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.9 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Helen Barrett Montgomery";
		} else if (modName.equals("Murdock")) {
			title = "James Murdock's Translation of the Syriac Peshitta";
			description += "A Literal Translaiton from the Syriac Peshito Version.<br>" +
			" BY JAMES MURCOCK, D.D.<br>" +
			" Published 1852<br><br>" +
			" See appendix file for additional information<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.peshito.com/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.8 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "James Murdock";
		} else if (modName.equals("Noyes")) {
			title = "1869 Noyes Translation";
			description += "A translation of the Greek New Testament of Tischendorf into English by George R. Noyes, originally published in 1869 by the American Unitarian Association. The Old Testament portion is limited to the books of Job through Malachi.<br><br>" +
			" In most Bible texts, italics are used to indicate words supplied by the translator. In this translation italics are instead used to indicate emphasis. Explanatory comments provided by the translator as well as readings with limited manuscript evidence are enclosed in square brackets \"[ ]\".<br><br>" +
			" The reader will note that in the middle of many verses words are capitalized which otherwise would be grammatically incorrect. Noyes used a \"poetic structure\" for many of his verses. Each line of the verse began with a capital. In restructuring these multi-line verses into single line verses the original capitalization was retained.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.zefania.de/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "1.9 MB";
			author = "George R. Noyes";
		} else if (modName.equals("Norsk")) {
			title = "Norsk Bibelen";
			description += "Norwagian Bible 1906 / 1930. Betha release. <br><br>" +
			" Text scanned and proofed by H. Priebe and co-workers. ASCII files released for public use. Please report all errors you find in the text. <br><br>" +
			" ASCII files processed for Online Bible by Stg. Publishare - Netherlands.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "no"; fileSize = "3.7 MB";
			author = "";
		} else if (modName.equals("OSHB")) {
			title = "Open Scriptures Hebrew Bible";
			description += "This text is based on the Westminster Leningrad Codex, " +
			"tagged with Strong's numbers, and maintained by OpenScriptures.org. " +
			"OpenScriptures is currently adding morphology tagging. To contribute " +
			"to this effort or follow its progress, see " +
			"https://groups.google.com/forum/#!forum/openscriptures-hb.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://github.com/openscriptures/morphhb/tree/master/wlc/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "he"; fileSize = "5.0 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "OpenScriptures.org";
			// hidden only ever becomes true here, so this stays hidden until code elsewhere clears
			// the flag.
			hidden = true;
		} else if (modName.equals("Peshitta")) {
			title = "Syriac Peshitta";
			description += "The text is that published by the British and Foreign Bible Society in 1905<br>" +
			" Public Domain<br>" +
			" Courtesy John Richards http://www.stackpole.freeserve.co.uk/syriac/<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.stackpole.freeserve.co.uk/syriac/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "syr"; fileSize = "0.7 MB";
			author = "";
		} else if (modName.equals("PolGdanska")) {
			title = "Polish Biblia Gdanska (1881)";
			description += "1881 Biblia Gdanska<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.biblia.elblag.net/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "pl"; fileSize = "3.4 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("PotLykins")) {
			title = "1833 Potawatomi Matthew and Acts";
			description += "1833 Potawatomi Matthew and Acts, Lykins translation<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://unbound.bible.edu/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "pot"; 
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("RKJNT")) {
			title = "Revised King James New Testament";
			description += "Revised King James New Testament, 2000 Edition, edited by Brad Haugaard.<br>" +
			" Welcome to the 2000 edition of the Revised King James New Testament! As in the 1998 edition, I've tried to maintain the feel of the King James Version, frequently using British spellings, and including much of the KJV syntax and even some antiquated words. I've used the masculine in the old, gender-inclusive sense. Brackets [ ] enclose passages that are generally omitted in modern translations. The RKJ New Testament was developed using various modern translations. I did not return to the original languages in developing it.<br>" +
				" The only change to the 2000 edition is that I've included - marked by brackets - virtually all passages and words from the King James Version that are generally omitted in modern translations. The 1998 version included only more notable passages.<br>" +
					" Since one of my goals was to make a modern translation of the New Testament widely and inexpensively available, I am placing the 2000 version of the Revised King James New Testament in the public domain. I make no copyright claim for it. You are only answerable to God for how you use it.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.geocities.com/Athens/Agora/7719/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.8 MB";
			author = "Brad Haugaard";
		} else if (modName.equals("RNKJV")) {
			title = "Restored Name King James Version";
			description += "Restored Name King James Version<br>" +
			" The RNKJV uses the KJV but restores the names of God to their original forms.  For" +
			" example, where the KJV renders yod-he-vav-he (YWHW) \"the LORD\", the RNKJV" +
			" renders it yod-he-vav-he.  Similarly, other Hebrew names like \"Elohim\" (God/Mighty One(s))" +
			" are left in their Hebrew form.  The Greek work \"Iesous\" (Jesus) is also restored" +
			" to its Hebrew/Aramaic form: \"Yahushua\".<br><br>" +
			" Visit http://www.eliyah.com/ for more information.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.eliyah.com/Scripture/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.5 MB";
			author = "";
		} else if (modName.equals("Rohacek")) {
			title = "Sv\u00E4t\u00E1 Biblia v preklade Jozefa Roh\u00E1\u010Dka, 1936";
			description += "SV\u00C4T\u00C1 BIBLIA z p\u00F4vodn\u00FDch jazykov prelo\u017Eil prof. Jozef Roh\u00E1\u010Dek, pod\u013Ea druh\u00E9ho reevidovan\u00E9ho vydania z roku 1969, Copyright: Ivan Roh\u00E1\u010Dek<br>";
			description += "<br>";
			// The licence text shown to the user lives in description. The fields set further down
			// in this branch are separate, and changing one does not update the other.
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "sk"; 
			author = "Jozef Roh\u00E1\u010Dek";
			freeLicense = false;
			licenseCode = "ROHACEK";
			fileSize = "4.0 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			// This must come after the title assignment at the top of this branch. Otherwise
			// licenseTitle would take the title held before the call.
			licenseTitle = title;
			// minAppVersion and minDataVersion are dotted version strings stored as text. Nothing
			// in this method compares them.
			licenseMode = 0; licenseOption = 0; minAppVersion = "3.6.0"; minDataVersion = "2.2.0";
		} else if (modName.equals("RomCor")) {
			title = "Romanian Cornilescu Version";
			description += "Cornilescu Version of the Romanian Bible<br>" +
			" Copyright Status - Unknown<br>" +
			" Publisher - Unknown<br>";
			description += "<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "ro"; fileSize = "3.5 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Dumitru Cornilescu";
		} else if (modName.equals("Rotherham")) {
			title = "The Emphasized Bible by J. B. Rotherham";
			description += "The Bible text designated Rotherham is from The Emphasized Bible by J.B.  Rotherham, originally published by Samuel Bagster and Sons in 1902. The electronic text is by Paul Harmon, Box 1000, Springfield, CA 90000.<br>" +
			" Comparisons made against printed edition at the Internet Archive: http://www.archive.org/search.php?query=creator%3A%22Rotherham%2C%20Joseph%20Bryant%2C%201828-1910%22<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.8 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "J. B. Rotherham";
		} else if (modName.equals("RST")) {
			title = "Russian Synodal Translation";
			description += "1876 Russian Synodal Translation<br>" +
			" The electronic edition comes from Sergej A. Fedosov's Slavic Bible for Windows (http://come.to/sbible)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Slavic Bible http://come.to/sbible" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "ru"; fileSize = "5.1 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
			hidden = true;
		} else if (modName.equals("RusMakarij")) {
			title = "The Pentateuch of Moses in Russian";
			description += "The Pentateuch of Moses in Russian (archimandrite Makarij translation) or 1825<br>" +
			" The electronic edition comes from Sergej A. Fedosov's Slavic Bible for Windows (http://come.to/sbible)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Slavic Bible http://come.to/sbible" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "ru"; 
			author = "";
		} else if (modName.equals("RWebster")) {
			title = "Revised Webster Version (1833)";
			description += "Revised 1833 Webster Version with Strong's numbers<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "5.3 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
			hidden = true;
        } else if (modName.equals("ScotsGaelic")) {
			title = "Scots Gaelic Gospel of Mark";
			description += "Gaelic Gospel of Mark (Scots Gaelic)<br>" +
			" The Gospel of Mark in Gaelic is largely based on the Gospel of Mark in Ewen MacEachan's New Testament." +
			" The New Testament was produced in 1875 from a manuscript left by Father MacEachan." +
			" Archaic language has been replaced by modern words and idioms." +
			" We found the Gospel of Mark in Gaelic at: http://dialspace.dial.pipex.com/town/avenue/pa44/mkg1.htm<br>" +
			" Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://unbound.biola.edu/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sco"; fileSize = "0.1 MB";
			author = "";
		} else if (modName.equals("SpaRV")) {
			title = "Spanish Reina-Valera (1909)";
			description += "La Reina-Valera, también llamada Biblia de Casiodoro de Reina o Biblia del Oso, es una de las primeras traducciones de la Biblia al castellano. La obra fue hecha a partir de la traducción de los textos originales en hebreo y griego y fue publicada en Basilea, Suiza, el 28 de septiembre de 1569. Su traductor fue Casiodoro de Reina, religioso español convertido al protestantismo. Recibe el sobrenombre de Reina-Valera por haber hecho Cipriano de Valera la primera revisión de ella en 1602.<br>";
			description += "<br>";
			description += "La Biblia de Reina refleja la belleza literaria del llamado Siglo de Oro de la literatura castellana. En Historia de los heterodoxos españoles, el erudito católico Marcelino Menéndez Pelayo alabó desde un punto de vista literario a la Biblia del Oso, a la que consideró estar mejor escrita que las versiones católicas de Felipe Scío de San Miguel (1793) y Félix Torres Amat (1825).<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "3.5 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
			} else if (modName.equals("SpaSEV")) {
			title = "Spanish Sagradas Escrituras Version Antigua (1569)";
			description += "Las 1569 Sagradas Escrituras Version Antigua<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "3.3 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Sagradas Escrituras";
		} else if (modName.equals("SpaTDP")) {
			title = "Spanish Traducción de dominio público (Mateo a Romanos)";
			description += "Traducción de dominio público, abierta a mejoras de los Evangelios<br>" +
			" Esta traducción se basa especialmente en la biblia World English Bible - WEB" +
			" (http://www.ebible.org)." +
			" Así como la biblia World English Bible, esta traducción y sus fuentes se liberan al dominio público." +
			" En particular están permitidos por siempre el uso ilimitado, la redistribución, reproducción y retransmisión por cualquier medio conocido o por conocer así como su modificación." +
			" Nosotros, los traductores, no ofrecemos garantía alguna, sólo quisiéramos hacer la voluntad de Dios (aunque no estamos seguros de estar haciéndola bien)." +
			" Sin los conocimientos, ni autoridad que requiere una traducción de un texto inspirado por Dios, nos atrevimos a comenzar porque no habíamos encontrado una versión de este texto en espanol y de dominio público." +
			" Probablemente al traducir hemos introducido errores y eventualmente la versión en la que nos basamos también tenga (aunque hemos procurado comparar con otras traducciones)." +
" Quien movido por su fe en Jesús desee mejorar esta traducción está cordialmente invitados al grupo virtual evangelios-dp http://groups.yahoo.com/group/evangelios-dp" +
   " Puede buscar actualizaciones o citar como fuente de la traducción: http://de.geocities.com/nuestroamigojesus/bdp" +
  " Lo invitamos a difundir esta traducción, a mejorarla pero sobre todo a colaborar en la construcción del Reino de Dios que creemos se logra haciendo la voluntad de Dios, siguiendo a Jesús.<br><br>" +
				  " Via CVS, retrieved 2008-06-10<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://sourceforge.net/projects/structio/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "0.8 MB";
			author = "";
			hidden = true;
		} else if (modName.equals("SpaVNT")) {
			title = "Spanish 1858 Reina Valera New Testament";
			description += "El NUEVO TESTAMENTO DE NUESTRO SE\u0143OR JESU-CRISTO<br>" +
			" QUE CONTIENE LOS ESCRITOS EVANG\u00C9LICOS Y APOST\u00D3LICOS ANTIGUA VERSION DE CIPRIANO DE VALERA REVISADA<br>" +
			" Con arreglo al original griego.<br>" +
			" MADRID SE HALLA EN EL DEP\u00D3SITO CENTRAL DE LA SOCIEDAD B\u00CDBLICA B. Y E.<br>" +
			" Calle de Preciados, n\u00FAmero 46. 1884 EL SANTO EVANGELIO DE NUESTRO SE\u0143OR JESU-CRISTO SEGUN SAN MATEO.<br><br>" +
			"    Thank you to Bill Kincaid for making this work available.<br><br>" +
			" This New Testament text (Valera 1858) was downloaded from The Word of God in Spanish: Valera 1909 web site. (http://www.west.ga.net/~ForHim/word.html)  This text is not copyrighted, you are free to distribute it as you wish.  We only ask out of respect for the work we invested in bringing you this text (Finding, scanning, and proofing.), that you leave this notice and the following introduction ([see the file intro.rtf]) in any copies that you might make publish on the Internet.  If you have any questions or comments please contact: contact@mail.example<br><br>" +
			"  Este texto del Nuevo Testamento (Valera 1858) fue bajado del la pagina de web: La Palabra de Dios en Espa\u0144ol: Valera 1909. (http://www.west.ga.net/~ForHim/word.html)  Este texto no tiene derechos reservados, puedes distribuirlo como quieres.  Solamente pedimos que por respeto del trabajo que invertimos en d\u00E1ndote este texto (Encontrando, escaneando, y corrigiendo.), que dejes esta noticia y la siguiente introducci\u00F3n (FILE: intro.rtf) en cualquier copia que publicas sobre el Internet.  Si tienes cualquier pregunta o comentario por favor escribe a: contact@mail.example.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Unbound Bible<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "0.8 MB";
			author = "";
		} else if (modName.equals("Swahili")) {
			title = "Swahili New Testament";
			description += "Public Domain<br>" +
			" Swahili New Testament<br><br>" +
			" PLEASE MAKE COPIES FOR YOUR FRIENDS, NO ROYALTY DUE.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sw"; fileSize = "0.9 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Swe1917")) {
			title = "Swedish Bible (1917)";
			description += "BIBELN eller DEN HELIGA SKRIFT<br>" +
			" inneh\u013Allande<br>" +
			" NYA TESTAMENTETS KANONISKA BÖCKER<br>" +
			" i överensstämmelse med den av<br>" +
			" KONUNGEN \u0139R 1917<br>" +
			" gillade och stadfästa översättningen<br>" +
			" This is release 3.7 from Projekt Runeberg (http://www.lysator.liu.se/runeberg/)" +
			" of the Bible. That release was made 1999-04-09. It contains the full text of the" +
			" Bible, and all of it has been spell-checked.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sv"; fileSize = "4.1 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("SweFolk1998")) {
			title = "Svenska Folkbibeln (1998)";
			description += "SVENSKA FOLKBIBELN 98<br><br>" +
			" Gamla testamentet, Copyright (C) 1998, Stiftelsen Svenska Folkbibeln, Stockholm<br>" +
			" Nya testamentet, Copyright (C) 1996, 1998, Stiftelsen Svenska Folkbibeln, Stockholm," +
			" och Stiftelsen Biblicum, Ljungby<br><br>" +
			" Stiftelsen Svenska Folkbibeln tillhandahåller sin översättning av Bibeln i elektronisk form utan kostnad. Stöd oss gärna i vårt fortsatta arbete att förmedla Guds ord till Sverige - mer detaljer och diverse nedladdningar finner du på www.folkbibeln.com.<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			// This adds one more blank line after the Source line, so this entry ends differently
			// from the others.
			description += "<br>";
			language = "sv"; fileSize = "3.9 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Stiftelsen Svenska Folkbibeln";
		} else if (modName.equals("Tagalog")) {
			title = "Tagalog (John & James)";
			description += "The Gospel According to John<br>" +
			" and the Epistle of James in Tagalog<br>" +
			" Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://unbound.biola.edu/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "tl"; fileSize = "0.1 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("TagAngBiblia")) {
			title = "Philippine Bible Society (1905)";
			description += "Philippine Bible Society (1905)<br>" +
			    " in Tagalog (national language of the Philippines)<br>" +
			    " Bible is reconized by its title (Ang Biblia) or (Ang Dating Biblia)<br>" +
			    " This Bible is now Public Domain.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Typed from the Ang Biblia Tagalog by Richard & Dolores Long.<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "tl"; fileSize = "3.6 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Tisch")) {
			title = "Tischendorf's Eighth Edition GNT";
			// The leading spaces are part of the string. They are kept exactly as written.
			description += "                    Tischendorf's 8th edition Greek New Testament<br>" +
			"                    with morphological tags<br>" +
			"                          Version 1.5<br>";
			description += "<br>";
			description += "           Based on G. Clint Yale's Tischendorf text<br>" +
			"                and on Dr. Maurice A. Robinson's<br>" +
			"                    Public Domain Westcott-Hort text<br>";
			description += "<br>";
			description += "                        Edited by Ulrik Petersen<br>";
			description += "<br>";
			description += "                     This text and its analysis are<br>" +
			"                   in the Public Domain. Copy freely.<br>";
			description += "<br>";
			description += "<br>";
			description += "Introduction<br>";
			description += "============<br>";
			description += "<br>";
			description += "The present work is Tischendorf's 8th edition of the Greek New Testament, augmented with morphological tags, Strong's numbers, and lemmas.<br>";
			description += "<br>";
			description += "Even though I am designated as the editor, the bulk of the work in the preparation of this text was done by two other men, namely G. Clint Yale and Maurice A. Robinson.  Thus they deserve most of the credit for the existence of this work.  Clint Yale provided the base Tischendorf text, while Dr. Robinson provided a fully parsed and lemmatized Westcott-Hort text (with some errors that were mutually corrected in the preparation of this edition).  I heartily thank them both.<br>";
			description += "<br>";
			description += "<br>";
			description += "Preparation of the text<br>";
			description += "=======================<br>";
			description += "<br>";
			description += "Clint Yale has published two Tischendorf texts.  The first was published in the Public Domain on the Internet in 1997, and only contained the text -- without diacritics, punctuation, or apparatus. Mr. Yale's second Tischendorf text was published later, and contained both diacritics, punctuation, and Tischendorf's apparatus.<br>";
			description += "<br>";
			description += "The basis of the present work was originally Mr. Yale's Public Domain 1997 Tischendorf text, since most of the analysis was carried out using that text.  However, during the last stages of preparation of the text, Mr. Yale very graciously permitted me to distribute, in the Public Domain, an accentuated version based on his later Tischendorf, for which I am very grateful.  The Greek NT community owes him a debt of gratitude for this generosity.<br>";
			description += "<br>";
			description += "The text has been corrected (though not thoroughly checked) against a facsimile copy of Tischendorf.  The text thus mostly conforms with the printed Tischendorf.  Even in cases of clear typographical errors, the text has been retained as it was printed.  As Mr. Yale notes in the introduction to his later Tischendorf edition, the printed version was \"typographically challenged\".  Having dealt with the text in detail, I can only confirm Mr. Yale's judgment on this account.<br>";
			description += "<br>";
			description += "<br>";
			description += "Preparation of the analysis<br>";
			description += "===========================<br>";
			description += "<br>";
			description += "Westcott-Hort and Tischendorf's 8th edition share a large percentage of common text.  Therefore, the decision was made to base the morphological analysis and lemmatization on Dr. Robinson's Public Domain Westcott-Hort text.<br>";
			description += "<br>";
			description += "A computer program was written to port over as much as possible of Dr. Robinson's Westcott-Hort analysis, with manual analyses being added where necessary.  Only about 10740 words could not be ported over directly.  Of these, only about 900 words needed manual analyses, while about another 300 word-forms were merely differences in spelling.  An analytical lexicon totalling about 290 word-forms was developed for those forms which were peculiar to Tischendorf, or which needed other special attention.  For the rest, an analytical lexicon was constructed automatically from the Westcott-Hort text, which was then utilized in giving parses and Strong's numbers to forms which had a unique analysis in that lexicon.<br>";
			description += "<br>";
			description += "After the analysis was complete, numerous consistency-checks were made on the analysis.  Grammatical relations such as agreement were checked using the linguistic search engine \"Emdros\", with subsequent manual checking and correction of the cases where agreement had been broken by the process of porting the tags over from the Westcott-Hort text.<br>";
			description += "After this, all instances of ambiguity in either the lemma or the parsing of a word were checked, numbering about 1030.  In checking these instances, linguistic searches were again run in cases that were not attributable to genuine morphological ambiguity. If it turned out that there was a mistake, it was corrected, and the search was run again to ensure that the error was gone.  After that, searches were run on all individual parts of speech (except verbs and nouns), listing all unique forms, their Strong's number, and their lemma.<br>";
			description += "The surface forms were compared to the lemmas, and irregularities were weeded out.<br>";
			description += "<br>";
			description += "Whenever a word-form was found which seemed not to be correct Greek, it was checked against the facsimile, and corrected if necessary.<br>";
			description += "<br>";
			description += "Finally, all neuter nouns which were present either as nominative or accusative, but not both, were carefully checked to ensure that the correct case had been assigned.<br>";
			description += "<br>";
			description += "<br>";
			description += "Assignment of lemmas<br>";
			description += "====================<br>";
			description += "<br>";
			description += "Two lemmas are provided: One conforms to Strong's dictionary, while the other mostly conforms to Friberg, Friberg, and Miller's ANLEX. ANLEX represents more than a century's worth of additional scholarship compared to Strong's dictionary.  This and other factors entail that ANLEX has, in some respects, a more fine-grained lemma-division than Strong's.<br>";
			description += "<br>";
			description += "Now, the lemmas were added automatically, based solely on the assigned Strong's number.  Therefore, in a few cases, a distinction which ANLEX makes is lost, since it was not made by Strong.  One such example is H)=XOS which in ANLEX is two lemmas, one being masculine and the other being neuter.  In Strong's dictionary, there is only one lemma, hence only one number, and hence, since the lemmas are based on the Strong's number, the distinction is lost.<br>";
			description += "<br>";
			description += "The process was carried out with constant reference to a number of grammars and lexica, including BDAG, Thayer, Strong's, Abbott-Smith, Perschbacher, Liddell-Scott, and last, but not least, Friberg, Friberg and Miller's ANLEX.  Blass-Debrunner-Rehkopf and Blass-Debrunner-Funk were consulted on occasion, as were a number of introductory grammars.<br>";
			description += "<br>";
			description += "During the process described above, the editor had much pleasant interaction both with Professor Robinson and with Mr. Yale, resulting in mutual correction of our respective databases.  All remaining errors are, of course, my own responsibility.<br>";
				description += "<br>";
			description += "<br>";
			description += "Feedback<br>";
			description += "========<br>";
			description += "<br>";
			description += "The editor welcomes feedback and suggestions for improvement.  He can be reached via electronic mail:<br>";
			description += "<br>";
			description += "editor<write-the-sign>mail.example<br>";
			description += "<br>";
			description += "<br>";
			description += "Website<br>";
			description += "=======<br>";
			description += "<br>";
			description += "This text has a website:<br>";
			description += "<br>";
			description += "http://morphgnt.org/projects/tischendorf<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";
			description += "Ulrik Petersen<br>";
			description += "Aalborg, March 2006<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";
			// This line lists verse ranges that are missing from this module's text.
			description += "(Import info: Omitted verse versions: JOH 7:53; JOH 8:1-JOH 8:4; JOH 8:5-JOH 8:11)<br>";
			description += "<br>";
			// Here the Source line points to the text's own site rather than the usual shared
			// source, and there is no "Distribution license:" line.
			description += "Source: http://morphgnt.org/projects/tischendorf<br>";
			// This branch sets no image fields.
			language = "grc"; fileSize = "1.8 MB";
			author = "Tischendorf";
			// This module is flagged hidden at the end of its branch.
			hidden = true;
		} else if (modName.equals("TNT")) {
			title = "Tregelles' Greek New Testament";
			description += "The Greek New Testament,<br>" +
			" Edited from Ancient Authorities, with their<br>" +
			" Various Readings in Full,<br>" +
			" and the<br>" +
			" Latin Version of Jerome,<br>" +
			" by Samuel Prideaux Tregelles, LL.D.<br><br>" +
			" London.<br>" +
			" Samuel Bagster and Sons: Paternoster Row.<br>" +
			" C. J. Stewart: King William Street, West Strand.<br>" +
			" 1857-1879.<br><br>" +
			" Transcription of TNT and TNT2<br>" +
			" edited by Dirk Jongkind,<br><br>" +
			" in collaboration with Julie Woodson,<br>" +
			" Natacha Pfister, and Robert Crellin.<br><br>" +
			" Consultant editor: P.J. Williams<br><br>" +
			" Tyndale House, Cambridge<br>" +
			" 2009.<br><br>" +
			" This module incorporates both the transcribed edition (TNT) and the corrected" +
			" edition (TNT2) from http://www.tyndalehouse.com/tregelles/." +
			" The primary readings represent the corrected edition; the secondary readings" +
			" represent the transcription.<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: by-nc-sa<br>";
			description += "Text source: http://www.tyndalehouse.com/tregelles/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "grc"; fileSize = "1.0 MB";
			author = "Samuel Prideaux Tregelles";
		} else if (modName.equals("TR")) {
			title = "Textus Receptus (1550/1894)";
			description += "The Textus Receptus with complete parsing information for all Greek words;" +
			" base text is Stephens 1550, with variants of Scrivener 1894.<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: by-nc-sa<br>";
			description += "Text source: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "grc"; fileSize = "1.9 MB";
			author = "Stephens, Scrivener";
			hidden = true;
		} else if (modName.equals("Tyndale")) {
			title = "William Tyndale Bible (1525/1530)";
			description += "William Tyndale's 1525 New Testament and 1530 Pentateuch.<br><br>" +
			" This electronic edition contains only Genesis, the Gospels, Acts, Romans, 1st Corinthians, Hebrews, and" +
			" Revelation from Tyndale's Bible.  Thanks to Sergej Fedosov of the Slavic" +
			" Bible (http://sbible.boom.ru) for providing this excellent work.<br>";
			description += "<br>";
			description += "First printed editions of the English New Testament (1526) and Pentateuch (1530). The translation" +
			    " was prepared by William Tyndale (ca. 1494-1536) based on the original Greek and Hebrew texts." +
			    " Revisions of the New Testament by Tyndale himself appeared in 1534 and 1535; the revised Pentateuch" +
			    " was published in 1534. Before his execution for heresy, Tyndale had completed the translation of the" +
			    " historical books of the Old Testament, from Joshua to 2 Chronicles. These were included in Matthew's" +
			    " Bible of 1537 and were used by the translators of the King James Version in 1611.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Slavic Bible<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "1.0 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "William Tyndale";
		} else if (modName.equals("Twenty")) {
			title = "Twentieth Century New Testament";
			description += "This translation had its origin in the discovery that the English of the Authorized Version, though valued by the more educated reader for its antique charm, is in many passages difficult for those who are less educated, or is even unintelligible to them. The retention, too, of a form of English no longer in common use gives the impression that the contents of the Bible have little to do with life of our own day. The Greek used by the New Testament writers was not the Classical Greek of some centuries before, but the form of the language then spoken.<br><br>" +
			" The constant effort of the translators was to exclude all words and phrases not used in current English. However, an older phraseology was used in rendering poetical passages and quotations from the Old Testament and in the language of prayer.<br><br>" +
			" The Authorized Version came from several versions going back to Tyndale, Wycliffe, and a Latin version. This version is not a revision of an older one, but was made directly from the Greek. It is not a paraphrase and is more than a literal translation. Emphasis was placed on every word.<br><br>" +
			" The text of Westcott and Hort was followed. This is considered the purest Greek text and the last and best of the Greek New Testament. The usual grouping of the books was kept, but in chronological order in each group.<br><br>" +
			" Fleming H. Revell Company (1904)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.9 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Mary Ann Kingsland Higgs";
		} else if (modName.equals("Ukrainian")) {
			// The description is only a placeholder line plus a Source line. There is no licence
			// line.
			title = "Ukrainian Bible";
			description += "---<br>";
			description += "<br>";
			description += "Source: http://bibledatabase.org/<br>";
			language = "uk"; fileSize = "3.5 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Uma")) {
			title = "Uma New Testament";
			description += "The New Testament in Uma<br>" +
			" Central Sulawesi, Indonesia<br>" +
			" Copyright (c) 1996<br>" +
			" Wycliffe Bible Translators<br>" +
			" Released for non-profit scholarly and personal use.<br>" +
			" Not to be sold for profit.<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Free non-commercial distribution<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			// This language value is stored exactly as given. Unlike the other branches, it is not
			// a short lowercase code.
			language = "x-E-PPK"; fileSize = "1.1 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Wycliffe Bible Translators";
		} else if (modName.equals("UKJV")) {
			title = "Updated King James Version";
			description += "The UPDATED King James Version (UKJV)<br>" +
			" Freely distributable. Public Domain. True to the Authorized Version. Updated for modern reading using today's computing technology. Completed on 25th December, 2000. A Christmas gift to the world.<br>" +
" This translation/update is in the Public Domain, so feel free to copy, publish, and use it. No permission in whatsoever form is needed. You already have 100% permission to publish, copy, and distribute the Updated King James Version (UKJV) as much as you want to in any form. However the author of \"Translator\" requests that the following be observed: -<br>" +
" i) A credit line with the following words \"I love Jesus (UKJV).\" To be stated in the copyright page of the work that involves the UKJV.<br>" +
" ii) No modifications to the UKJV, this does NOT include typographical corrections or adding of studies notes, comments and layouts modifications, which are essential to any publications. However NO addition of footnotes that indicates the preference of other manuscripts superiority in any form are allowed, e.g. \"Most reliable manuscripts does not have so and so\", \"The verse x-x are not found in Vaticanus/Sinaiticus\" etc.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.geocities.com/updatedkjv/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.6 MB";
			author = "";
		} else if (modName.equals("UMGreek")) {
			title = "Unaccented Modern Greek Text";
			description += "Unaccented Modern Greek Text<br>" +
			" Copyright Status Unknown<br>";
			description += "<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "el"; fileSize = "3.4 MB";
			author = "";
		} else if (modName.equals("Viet")) {
			title = "Vietnamese Bible (1934)";
			description += "Kinh Thánh Tie^'ng Vie^.t<br>" +
			" The 1934 Vietnamese Bible<br>" +
			" Published without a copyright statement.<br>" +
			" The Bible Text is PUBLIC DOMAIN<br><br>" +
			" Text supplied by Mr. Bao Tran of Hollywood, Florida<br><br>" +
			" 1.4 - Modifications by Minh Ho (minhho@mail.example)<br>" +
			" If you find any more errors, drop me an email :)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://unbound.biola.edu/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "vi"; fileSize = "3.8 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Vulgate")) {
			title = "Latin Vulgate";
			description += "Jerome's A.D. 405 Biblia Sacra Vulgata Latina (Latin Vulgate)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://unbound.biola.edu/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "la"; fileSize = "2.9 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Webster")) {
			title = "Webster Bible Webster Bible";
			description += "THE HOLY BIBLE,<br>" +
			    " CONTAINING THE OLD AND NEW TESTAMENTS,<br>" +
			    " IN THE COMMON VERSION.<br>" +
			    " WITH AMENDMENTS OF THE LANGUAGE,<br>" +
			    " BY NOAH WEBSTER, LL. D.<br><br>" +
			" -------------<br>" +
			    " NEW HAVEN:<br>" +
			    " PUBLISHED BY DURRIE & PECK. <br>" +
			    " Sold by HEZEKIAH HOWE & CO., and A. H. MALTBY, New Haven;<br>" +
			    " and by N.&J. WHITE, New York.<br><br>" +
			    " ------<br>" +
			    " 1833<br><br>"+
			    " Webster Bible Electronic Format.<br>" +
			    " PUBLIC DOMAIN<br><br>" +
			    " February 1992<br><br>" +
			    " Beginning in July of 1991 the task of placing the Webster Bible text" +
			    " in electronic format began.  The original purpose was to provide Larry Pierce," +
			    " who produces the On-Line Bible program, with a more modern *public domain* text," +
			    " similar in content and style to the AV but with a grammar that would provide better" +
			    " comprehension in todays English.<br><br>" +
			    " I plan on maintaining an accurate copy of the Webster text.  Anyone finding an error" +
			    " should contact me; Anyone desiring to obtain the latest, most correct text, can find it" +
			    " on the Bible Foundation BBS, or can contact me in the following methods:<br>" +
			    "     Internet            dnorris@mail.example<br>" +
				"  Home phone      555-555-0100<br>" +
				"  Address       Dale Norris<br>" +
				"                 100 Sample Drive<br>" +
				"              Springfield Arizona, 85000<br>" +
				"    Bible Foundation    http://www.bf.org<br><br>" +
			    " I would like to thank the Bible Foundation not only for scanning nearly" +
			    " the entire Webster Bible but for encouraging me to undertake this monumental work;" +
			    " particularly around page 20 when I realized what I had gotten myself into." +
			    "  Special thanks to Jerry Kingery of the Bible Foundation for scanning, and Jerry" +
			    " Hastings for doing some preliminary scan cleaning and making the texts available" +
			    " on the BBS.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.bf.org/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.4 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Noah Webster";
		} else if (modName.equals("Weymouth")) {
			title = "Weymouth NT (1912)";
			description += "WEYMOUTH NEW TESTAMENT<br>" +
			" NEW TESTAMENT IN MODERN SPEECH by Richard F. Weymouth, 3rd Edition (1912)--Revised & edited E. Hampden-Cooke<br><br>" +
			" ...........  PUBLIC DOMAIN .. COPY FREELY  ..........<br>" +
			" Reprint available Kregel Publications.  Grand Rapids MI<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.9 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Richard F. Weymouth";
		} else if (modName.equals("Worsley")) {
			title = "1770 John Worsley NT";
			description += "1770 John Worsley NT<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.zefania.de/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.9 MB";
			author = "John Worsley";
		} else if (modName.equals("WHNU")) {
			title = "Westcott and Hort with NA27/UBS4 variants";
			description += "The Westcott-Hort edition of 1881 with complete parsing information for all Greek words. Readings of Nestle27/UBS4 shown, also with complete parsing information attached.<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: by-nc-sa<br>";
			description += "Text source: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "grc"; fileSize = "2.0 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Westcott, Hort";
			hidden = true;
		} else if (modName.equals("WLC")) {
			title = "Westminster Leningrad Codex";
			description += "<p>This text began as an electronic transcription by Whitaker and Parunak of the 1983 printed edition of Biblia Hebraica Stuttgartensia (BHS). " +
			"The transcription is called the Michigan-Claremont electronic text and was archived at the Oxford Text Archive (OTA) in 1987. " +
			"Since that time, the text has been modified to conform to the photo-facsimile of the Leningrad Codex, " +
			"Firkovich B19A, residing at the Russian National Library, St. Petersberg; " +
			"hence the change of name. This version contains all 6 of the textual elements of the OTA document: " +
			"consonants, vowels, cantillation marks, \"paragraph\" (pe, samekh) markers, and ketiv-qere variants. " +
			"Morphological divisions have been added.</p>" +
			"<p> " +
			"The BHS so-called \"paragraph\" markers (pe and samekh) do not actually occur in the Leningrad Codex. " +
			"The editors of BHS use them to indicate open space deliberately left blank by the scribe. " +
			"Pe (\"open\" paragraph) represents a space between verses, where the new verse begins on a new column line. " +
			"This represents a major section of the text. Samekh (\"closed\" paragraph) represents a space of less than a line between verses. " +
			"This is understood to be a subdivision of the corresponding \"open\" section." +
			" Since these markers represent an actual physical feature of the text, they have been retained.</p>" +
			"<p>The WLC is maintained by the Westminster Hebrew Institute, Philadelphia, PA (http://whi.wts.edu/WHI). " +
			"This edition is based on Christopher V. Kimball's edition (http://www.tanach.us/Tanach.xml), " +
			"which also adds textual source assignment based in the Pentateuch on the documentary hypothesis.</p>" ;
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://whi.wts.edu/WHI, http://www.tanach.us/Tanach.xml<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "he"; fileSize = "3.5 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Wulfila")) {
			title = "Bishop Wulfila Gothic Bible";
			description += "Bishop Wulfila Gothic Bible<br>" +
			" Courtesy Project Wulfila, University of Antwerp (Belgium)" +
			" http://wulfila.be<br>" +
			" It goes without saying that Wilhelm Streitberg's 1919 edition should be credited" +
			" as well:<br>" +
			" Die gotische Bibel: Herausgegeben von Wilhelm Streitberg." +
				" (Germanische Bibliothek, 2. Abteilung, 3. Band)<br>" +
			" 1. Teil: Der gotische Text und seine griechische Vorlage." +
				" Mit Einleitung, Lesarten und Quellennachweisen sowie den kleineren" +
				" Denkmälern als Anhang." +
				" Heidelberg: Carl Winter, 1919.<br>" +
			" 2. Teil: Gotisch-griechisch-deutsches Wörterbuch." +
				" Heidelberg: Carl Winter, 1910.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Project Wulfila, University of Antwerp (Belgium)" +
			" http://wulfila.be<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "got"; fileSize = "0.6 MB";
			author = "Bishop Wulfila";
		} else if (modName.equals("Wycliffe")) {
			title = "John Wycliffe Bible (1395)";
			description += "The Holy Bible, containing the Old and New Testaments, with the apocryphal" +
			" books, in the earliest English versions made from the" +
			" latin Vulgate by John Wycliffe and his followers.<br>" +
			" c.1395<br><br>" +
			" Oxford University Press, 1850<br><br><br><br>" +
			" This electronic edition contains only the Pentateuch and Gospels from Wycliffe's" +
			" Bible.  Thanks to Sergej Fedosov of the Slavic" +
			" Bible (http://sbible.boom.ru) for providing this excellent work.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Slavic Bible<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "enm"; fileSize = "1.2 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "John Wycliffe";
		} else if (modName.equals("Xhosa")) {
			title = "Xhosa Bible";
			description += "Xhosa Bible from the official OLB version.<br>" +
			" Further information is unknown.<br>";
			description += "<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "xh"; fileSize = "3.8 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("YLT")) {
			title = "Young's Literal Translation (1898)";
			description += "Young's Literal Translation<br>" +
			" of the Holy Bible<br>" +
			" by Robert Young, 1862, 1898<br>" +
			" (Author of the Young's Analytical Concordance)<br><br>" +
			" Printed copy available from Baker Publishing<br>" +
			" Grand Rapids, Mi. 49516<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.4 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Robert Young";
		} else if (modName.equals("LEB")) {
			title = "The Lexham English Bible";
			description += "The Lexham English Bible<br>" +
					"W. Hall Harris III<br>" +
					"General Editor<br>" +
					"Copyright 2010 Logos Research Systems, Inc.<br>" +
					"All rights reserved.<br>" +
					"<br>" +
					"The LEB is a new translation of the Bible into English. It clearly communicates the meaning of the original languages. It gives you a clear English translation, and shows you how it gets there.<br>" +
					"<br>" +
					"Distribution license: Copyrighted; Copyright 2010 Logos Research Systems, Inc. Free non-commercial distribution. The full license for the LEB, which is far more permissive than allowing just free non-commercial distribution, is available at http://www.lexhamenglishbible.com/license/  Logos Bible Software, 1313 Commercial St., Bellingham WA 98225-4307, USA  For more information about the LEB, visit www.LexhamEnglishBible.com<br>" +
					"Text source: http://www.lexhamenglishbible.com/download/LEB.xml, 2010-10-28<br>" +
					"Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "5.1 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Logos Research Systems, Inc.";
		} else if (modName.equals("PorLivre")) {
			// The licence and source lines are inside the one concatenation, and this branch sets
			// no image fields.
			title = "Bíblia Livre";
			description += "The Hebrew Names Version of The World English Bible (WEB)<br>" +
					"<br>" +
					"Public Domain<br>" +
					"<br>" +
					"BÍBLIA LIVRE - Atualização da versão de 1819 de João Ferreira de Almeida – Fonte: - http://sites.google.com/site/biblialivre - Livre para se fazer cópias e obras derivadas. Licença Creative Commons Atribuição 3.0 Brasil - (C) 2010 Diego Santos & Mario Sérgio - Em desenvolvimento<br>" +
					"<br>" +
					"BÍBLIA LIVRE (Free Bible) - Update of 1819 version by João Ferreira de Almeida – Source: http://sites.google.com/site/biblialivre - Free to copy and make derivative works. License Creative Commons Attribution 3.0 Brazil - (C) 2010 Diego Santos & Mario Sérgio - Status: In progress<br>" +
					"<br>" +
					"Distribution license: Creative Commons: by<br>" +
					"TextSource: http://sites.google.com/site/biblialivre/<br>" +
					"Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "pt"; fileSize = "2.3 MB";
			author = "Diego Santos, Mario Sérgio";
		} else if (modName.equals("PorTB")) {
			// This branch sets no image fields, and the licence and source lines are inside the
			// one string.
			title = "Tradução Brasileira da Bíblia";
			description += "Brazilian Translation (1917)<br>" +
					"A chamada Tradução Brasileira da Bíblia (também conhecida como Versão Brasileira, ou Edição Brasileira) foi editada no início do século XX. Entre as características de sua tradução são a literalidade ao texto utilizado e a colaboração de vários eruditos brasileiros.<br>" +
					"<br>" +
					"This edition is based on a partial Wikisource edition. Currently, the NT is complete, so only that portion is included in this release.<br>" +
					"<br>" +
					"Distribution license: Public Domain<br>" +
					"TextSource: http://pt.wikisource.org/wiki/Tradu%C3%A7%C3%A3o_Brasileira_da_B%C3%ADblia<br>" +
					"Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "pt"; fileSize = "0.9 MB";
			author = "";
		} else if (modName.equals("RomGBVN")) {
			title = "Romanian GBV 2001";
			description += "<H1 CLASS=\"western\"><FONT COLOR=\"#4f81bd\"><I><B><SPAN LANG=\"ro-RO\">Biblia GBV 2001</SPAN></B></I></FONT></H1>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Această BIBLIE&nbsp;– TRADUCERE LITERALĂ NOUĂ are la bază BIBLIA&nbsp;– TRADUCERE LITERALĂ Dumitru Cornilescu 1931 (D.C. 1931) şi este o prezentare cursivă, întro formă de exprimare lexicogramaticală actuală, mai aproape de textul original sacru şi, de aceea, întro formă mai puţin literară.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Această traducere a apărut necesară pentru mai multe motive: </SPAN> </P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>1.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;În limba română contemporană nu există o traducere literală a Bibliei, singura cunoscută (D.C. 1931) a fost tipărită întrun număr mic de exemplare, sa epuizat repede şi nu a mai fost retipărită, poate şi pentru că, în general, nu se cunoaşte şi nu se înţelege ce înseamnă o traducere literală.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>2.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Retipărirea Bibliei literale D.C. 1931 ar fi fost nepotrivită pentru aspecte de fond (la textele originale cunoscute până în sec. 19&nbsp;– folosite de J. N. Darby&nbsp;– sau începutul secolului 20&nbsp;– folosite de D.C.&nbsp;– au fost adăugate noi manuscrise, recent descoperite, ceea ce a impus refacerea fostelor traduceri clasice; pentru aceasta, în limbile de largă circulaţie, au apărut sau sunt în curs de apariţie noi traduceri ale Bibliei).</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>3.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Ca aspect de formă, era necesară actualizarea lingvistică, lexicogramaticală, a textului.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>4.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;De asemenea, în acelaşi sens, era necesară o prezentare cursivă a textului (aspect esenţial pentru o traducere literală), neîntrerupt de titluri sau de texte paralele.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Pentru realizarea acestei ediţii au fost folosite traduceri existente în limba română, traducerile literale J. N. Darby actualizate în limbile franceză, engleză, germană şi alte traduceri cunoscute şi folosite în engleză (Autorised Version  King James, Revised Version, New International Version, Revised Standard Version, New American Standard Version, New Langman’s Parallel Bible, Young Literal Translation Bible), franceză, germană, italiană, rusă, precum şi ediţii bilingve interlineare sau paralele (Green's Interlinear Bible HebrewGreekEnglish cu concordanţă numerică Strong, Biblii adnotate pentru text (Newberry, Oxford, Grant) concordanţe biblice (Darby, Strong, Wigram, cu codificare Strong), dicţionare teologice (Kittel), de nume şi terminologie, Wuest’s Word studies in the Greek New Testament, tratate de teologie sistematică, comentarii biblice, dicţionare lingvistice etc.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Notele din subtext nu sunt comentarii sau explicaţii ale textului, ci variante din diferite manuscrise (adăugări, omisiuni, diferenţe), rezultate prin copierea lor manuală timp de aproape o mie cinci sute de ani, până la apariţia tiparului. Dumnezeu însă a vegheat remarcabil asupra Cuvântului Său, astfel încât variantele de text nu au afectat adevărurile şi sensurile esenţiale iniţiale. Textele paralele şi titlurile marginale au fost preluate şi parţial completate sau revizuite din traducerea D.C.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Au fost şi rămân dificultăţi de traducere pentru termeni sau expresii referitoare la minerale (pietre), faună, floră, detalii arhitecturale sau vestimentare, instrumente muzicale, poziţii sau trepte ierarhice etc.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Cuvântul lui Dumnezeu este desăvârşit, dar această ediţie a Bibliei nu poate fi considerată încheiată şi cu atât mai puţin desăvârşită.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">După un timp îndelungat de lucru, colaboratorii acestei ediţii sunt profund recunoscători lui Dumnezeu pentru belşugul de har pe care lau primit (atât pentru efectuarea lucrării cât şi pentru experienţa folositoare fiecăruia) dar în acelaşi timp au simţământul şi convingerea că sunt încă multe lucruri de revăzut; la acestea se vor adăuga şi altele pe care le vor găsi cititori atenţi, sinceri şi competenţi. Până la o altă ediţie, dacă va fi posibilă, o încredinţăm pe aceasta harului suveran şi atotputernic al lui Dumnezeu care să însoţească pe orice cititor al Cuvântului Său viu, divin inspirat şi providenţial supravegheat pentru conformitate şi împlinire, spre Gloria Lui.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Bucureşti, 31.08.2001</SPAN></P>"
					+ "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR> </P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Pentru realizarea consecventă a acestei traduceri literale şi depăşirea dificultăţilor multe şi variate, precizăm următoarele aspecte: </SPAN> </P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>1.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Au fost folosite lexicul şi gramatica limbii române actuale (20002001), potrivit normelor academice admise şi originii ei latine; atât cât a fost posibil, sau evitat neologismele şi arhaismele, precum şi tendinţele lingvistice slavone şi anglosaxone.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>2.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Cuvintele scrise în italic lipsesc din textele originale, dar au fost introduse acolo unde cerinţele limbii române leau impus pentru a reda mai clar sensul. Cuvintele din subtext scrise cu caractere italice au rol explicativ.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>3.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Alternativele de traducere determinate de texte manuscrise de bază au făcut necesare următoarele adnotări: „unele ms. omit</SPAN>“<SPAN LANG=\"ro-RO\"> înseamnă că acel cuvânt (indicat de litera respectivă) este omis de unele manuscrise; pentru două sau mai multe cuvinte omise, sau specificat în subtext cuvintele omise; „unele ms.</SPAN>“<SPAN LANG=\"ro-RO\"> înseamnă traducerea unui cuvânt sau a unei expresii din alte manuscrise; „unele ms. ad.</SPAN>“<SPAN LANG=\"ro-RO\"> înseamnă că acel cuvânt este adăugat în unele manuscrise; „sau“ înseamnă un alt sens posibil de exprimare a aceluiaşi text; „lit.</SPAN>“<SPAN LANG=\"ro-RO\"> redă traducerea literală a cuvântului sau a expresiei respective.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>4.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Simbolurile utilizate: în cărţile poetice, simbolul „&amp;#10040;</SPAN>“<SPAN LANG=\"ro-RO\"> apare de regulă înaintea titlurilor şi indică împărţirea pe subiecte importante, iar simbolul „&amp;#10017;</SPAN><FONT FACE=\"Calibri, serif\">“</FONT><FONT FACE=\"Calibri, serif\"><SPAN LANG=\"ro-RO\"> indică alineatele; pentru a asigura concordanţa timpurilor verbelor în limba română cu cele din limba greacă, în Noul Testament, verbele traduse la timpul tr</SPAN></FONT><SPAN LANG=\"ro-RO\">ecut sunt marcate cu punct „·</SPAN>“<SPAN LANG=\"ro-RO\">, indicând în limba greacă un prezent istoric. Paragrafele în text sunt exprimate prin scrierea în bold a numărului versetului.</SPAN></P> "
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>5.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Numele proprii ale lui Dumnezeu: numele comun pentru Dumnezeirea sau Divinitatea unică şi adevărată este „Dumnezeu</SPAN>“<SPAN LANG=\"ro-RO\">, scris cu majusculă, traducere a originalului ebraic EL (singular) sau ELOHIM (plural); pronumele legat de Acesta, când este subînţeles explicit, a fost scris cu majusculă; numele relativ al lui Dumnezeu ca Stăpân sau Suveran este „Domnul“, traducere a originalului ebraic ADONAI; numele propriu special absolut al lui Dumnezeu, exprimat în limba ebraică în patru litere YHWH (Exod 3.14; Isaia 42.8), cunoscut ca Yahve, a fost redat cu „</SPAN><SPAN LANG=\"ro-RO\"><I><B>D</B></I></SPAN><SPAN LANG=\"ro-RO\">omnul</SPAN>“<SPAN LANG=\"ro-RO\"> (în limba engleză: LORD; în limba franceză: L’Eternel; în limba germană: Jehova); când în textul ebraic a fost numele de ADONAI YAHVE, ceea ce înseamnă Domnul </SPAN><SPAN LANG=\"ro-RO\"><I><B>D</B></I></SPAN><SPAN LANG=\"ro-RO\">omnul, sa folosit expresia „Domnul </SPAN><SPAN LANG=\"ro-RO\"><I><B>D</B></I></SPAN><SPAN LANG=\"ro-RO\">umnezeu</SPAN>“<SPAN LANG=\"ro-RO\">.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>6.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Prescurtări folosite convenţional: </SPAN> </P>"
					+ "<CENTER>     <TABLE WIDTH=181 CELLPADDING=0 CELLSPACING=0>         <COL WIDTH=53>         <COL WIDTH=21>         <COL WIDTH=106>         <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ad.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">adaugă</SPAN></P>             </TD>         </TR>"
					+ "<TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">adn.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">adnotare</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">aram.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">aramaică</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">art.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">articulat</SPAN></P>             </TD>         </TR>"
					+ "        <TR>            <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">cap.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">capitol</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">cuv.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">cuvânt</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ebr.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ebraică</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                   <P><SPAN LANG=\"ro-RO\">gr.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">greacă</SPAN></P>              </TD>        </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">lat.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>            <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">latină</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">lit.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                  <P><SPAN LANG=\"ro-RO\">=</SPAN></P>            </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">literal</SPAN></P>             </TD>         </TR>"
					+ "        <TR>              <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ms.</SPAN></P>             </TD>            <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">manuscrise</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                  <P><SPAN LANG=\"ro-RO\">neart.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">nearticulat</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">v.</SPAN></P>            </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">verset</SPAN></P>             </TD>         </TR> "
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">Sept.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">Septuaginta</SPAN></P>             </TD>         </TR>"
					+ "    </TABLE> </CENTER>"
					+ "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR> </P>"
					+ "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR> </P>"
					+ "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR> </P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">© 2001 GBV</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><B>GBV Romania</B></SPAN><SPAN LANG=\"ro-RO\"><BR>Luigi Cazzavillan 30<BR>010786 Bucuresti1<BR>Romania<BR><A HREF=\"http://www.gbv.ro\">www.gbv.ro</A></SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><B>GBV Dillenburg GmbH</B></SPAN><SPAN LANG=\"ro-RO\"><BR>Eiershäuser Str. 54<BR>35713 Eschenburg<BR>Germania<BR><A HREF=\"http://www.gbv-dillenburg.de\">www.gbvdillenburg.de</A></SPAN></P>"
					+ "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR> </P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Biblia GBV 2001 Copyright © 2001 GBV. Folosit cu permisiune. Toate drepturile rezervate.</SPAN></P> "
					+ "<P STYLE=\"margin-bottom: 0.35cm\">The Holy Bible GBV 2001 Copyright © 2001 by GBV. Used by permission. All rights reserved.</P> ";
			language = "ro"; fileSize = "3.7 MB";
			author = "GBV Romania";
		} else if (modName.equals("Antoniades")) {
			title = "Antoniades Patriarchal Edition (1904/1912)";
			description += "Antoniades 1904/1912 Patriarchal Edition, completely proofread and updated version<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: by-nc-sa<br>";
			description += "TextSource: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "grc"; fileSize = "1.8 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
			hidden = true;
		} else if (modName.equals("KJVPCE")) {
			// This text uses "\n" line breaks inside the string as well as a closing "<br>". No
			// image fields are set.
			title = "King James Version: Pure Cambridge Edition";
			description += "The actual King James Bible text of the Pure Cambridge Edition (PCE) has been presented here, " +
					"free of any typographical error, and is completely correct. " +
					"It is scrupulously exact in typesetting right down to the italics and punctuation.\n\n " +
					"This precise edition of the King James Bible is wholly based on the received traditional text as " +
					"was published by Cambridge University Press and by Collins publishers. " +
					"The Pure Cambridge Edition (first published circa 1900) is the product of the " +
					"process of textual purification that has occurred since 1611 when " +
					"the Authorized Version was completed, and has been used (often unwittingly) as the received text for " +
					"many decades. Millions of copies conformed to this edition were issued by Bible and " +
					"missionary societies in the twentieth century. This text stands in contrast to " +
					"all other editions (especially newly edited and modernised ones). " +
					"The providentially established and correct text has, among other things, “Geba” not “Gaba” at Ezra 2:26.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://www.bibleprotector.com/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.7 MB";
			author = "Pure Cambridge Edition";
		} else if (modName.equals("Latvian")) {
			// The first line ends with "\n" rather than "<br>", and there is no "Distribution
			// license:" line.
			title = "Latvian New Testament";
			description += "Latvian New Testament\n" +
				" The electronic edition comes from Sergej A. Fedosov's Slavic Bible for Windows" +
				" <br>";
			description += "<br>";
			description += "TextSource: Slavic Bible (http://come.to/sbible) via Unbound Bible<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "lv"; fileSize = "0.9 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Maori")) {
			title = "Maori Bible";
			description += "Maori Bible prepared by Timothy Mora.\n" +
				" Text reproduced by Dr. Cleve Barlow." +
				"<br>";
			description += "<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "mi"; fileSize = "3.6 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Timothy Mora";
		} else if (modName.equals("Ndebele")) {
			title = "Ndebele Bible";
			description += "The Ndebele Bible that is offered here to you is partly completed and " +
				"partly a work in progress at the time of writing, 2009.<br>";
			description += "<br>";
			description += "Distribution license: GFDL<br>";
			description += "TextSource: http://sites.google.com/site/bibletranslationdata/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "nd"; fileSize = "4.5 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
    } else if (modName.equals("NorSMB")) {
			title = "Studentmållagsbibelen frå 1921";
			description += "Den første komplette Bibel på nynorsk, utgitt av Studentmållaget i Oslo i 1921\n" +
					"The first complete Bible in Nynorsk (New Norwegian), published by Studentmållaget i Oslo in 1921" +
					"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://gamal.nynorsk.no/mu/smio/bibelen/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "nn"; fileSize = "3.4 MB";
			author = "";
		} else if (modName.equals("OEB")) {
			title = "Open English Bible (US Spelling)";
			description += "The Open English Bible is the anticipated end product of a project intended to create an English translation of the Bible that is:\n\n"+
			" under a licence enabling the maximum reuse, remixing and sharing without requiring the payment of royalties or the obtaining of permission from copyright holders; and a translation reflecting modern English usage and Biblical scholarship.\n\n"+
			" The OEB is being formed by editing the public domain Twentieth Century New Testament, which was a new translation of the New Testament published in the early twentieth century, based on the Greek text of Westcott and Hort.\n\n"+
			" As such, the OEB as a translation does not stand within the Tyndale tradition but has a separate tradition in a similar manner to the NIV and New English Bible.\n\n\n"+
			" Our website is at http://openenglishbible.org<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: CC0<br>";
			description += "TextSource: http://openenglishbible.org/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "1.4 MB";
			author = "";
		} else if (modName.equals("OEBcth")) {
			title = "Open English Bible (Commonwealth Spelling)";
			description += "The Open English Bible is the anticipated end product of a project intended to create an English translation of the Bible that is:\n\n"+
			" under a licence enabling the maximum reuse, remixing and sharing without requiring the payment of royalties or the obtaining of permission from copyright holders; and a translation reflecting modern English usage and Biblical scholarship.\n\n"+
			" The OEB is being formed by editing the public domain Twentieth Century New Testament, which was a new translation of the New Testament published in the early twentieth century, based on the Greek text of Westcott and Hort.\n\n"+
			" As such, the OEB as a translation does not stand within the Tyndale tradition but has a separate tradition in a similar manner to the NIV and New English Bible.\n\n\n"+
			" Our website is at http://openenglishbible.org<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: CC0<br>";
			description += "TextSource: http://openenglishbible.org/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "1.4 MB";
			author = "";
		} else if (modName.equals("PorAR")) {
			title = "Bíblia Almeida Recebida (AR)";
			description += "A Tradu\u00E7ao do Texto Recebido (Textus Receptus)<br>" +
					"<br>" +
					"Distribution license: Public Domain<br>" +
					"TextSource: http://www.almeidarecebida.org/<br>" +
					"Source: http://www.crosswire.org/sword/" +
					"<br>";
			language = "pt"; fileSize = "3.4 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Shona")) {
			title = "Shona Bible";
			description += "The Shona Bible that is offered here to you is a work in progress at the time of writing, 2009.<br>";
			description += "<br>";
			description += "Distribution license: GFDL<br>";
			description += "TextSource: http://sites.google.com/site/bibletranslationdata/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sn"; fileSize = "3.5 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("SpaRVG")) {
			title = "Reina Valera Gómez";
			description += "Under the Creative Commons License CC BY-NC-ND 3.0." +
				" See http://www.reinavaleragomez.com/sites/default/files/image/RVG-License.pdf" +
				"  http://www.ReinaValeraGomez.com\n" +
				" DERECHOS RESERVADOS\n" +
				" All Rights Reserved Copyright 2004 y 2010\n" +
				" By Dr. Humberto Gómez Caballero.\n" +
				" Iglesia Bautista Libertad de Matamoros Tam. México.\n" +
				" Liberty Baptist Church of Matamoros Tam. Mexico\n" +
				" P.O. Box 868\n" +
				" Brownsville, Tx 78522\n" +
				" Estados Unidos de América.\n" +
				" E Mail rvg.editor@mail.example\n" +
				" Ph. (555)555-0100 Ph, en Mexico 011-52-5555-000000" +
				"<br>";
			description += "<br>";
			description += "Distribution license: Permission to distribute granted to Bible-Discovery<br>";
			description += "TextSource: Dr. Humberto Gómez Caballero<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "3.4 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Dr. Humberto Gómez";
		} else if (modName.equals("SweKarlXII")) {
			title = "Svenska Karl XII:s Bibel (1703)";
			description += "Karl XII:s bibel är den reviderade utgåvan av den svenska bibelöversättningen från 1541 (Gustav Vasas bibel). Den trycktes 1703 och var den officiella svenska kyrkobibeln fram till 1917.\n" +
				" Denna modul är inte fullständig. Se http://bibeltemplet.net/bibelnonline/KarlXII/ för detaljer." +
				"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://bibeltemplet.net/bibelnonline/KarlXII/, Wikisource<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sv"; fileSize = "2.6 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("SweKarlXII1873")) {
			title = "Svenska Karl XII:s Bibel (1873)";
			description += "According to 19th Century Orthography, Morphology & Syntax of Late Modern Swedish used 1732-1906.\n\n" +
				" Text from an OCR of The British and Foreign Bible Societies printed edition from " +
				"1873 and spell-checked against a re-print from 1976." +
				"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://web.mac.com/onlinebible/Downloads/downloads.html<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sv"; fileSize = "3.3 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("UkrKulish")) {
			title = "\u041D\u043E\u0432\u0438\u0439 \u0417\u0430\u0432\u0456\u0442. \u041F\u0435\u0440\u0435\u043A\u043B\u0430\u0434 \u041F. \u041A\u0443\u043B\u0456\u0448\u0430 (1871)";
			description += "Ukrainian New Testament Translated by P. Kulish. Published in 1871.\n" +
				" Courtesy the Unbound Bible (http://unbound.biola.edu/)" +
				"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://unbound.biola.edu/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "uk"; fileSize = "0.9 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "P. Kulish";
		} else if (modName.equals("WEB")) {
			title = "World English Bible";
			description += "The World English Bible (WEB)<br>" +
				"<br>" +
				" Public Domain<br>" +
				"<br>" +
				"   The World English Bible is a 1997 revision of the American Standard Version of the Holy Bible, first published in 1901. It is in the Public Domain. Please feel free to copy and distribute it freely.<br>" +
				"<br>" +
				"  Thank you to Michael Paul Johnson for making this work available.  For the latest information, to report corrections, or for other correspondence:<br>" +
				"<br>" +
				"  Michael Paul Johnson<br>" +
				"    http://www.ebible.org/bible<br>" +
				" web.editor@mail.example" +
				"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.ebible.org/bible/web/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.8 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "eBible.org";
		} else if (modName.equals("WEBBE")) {
			title = "World English Bible: British Edition";
			description += "World English Bible: British Edition (WEBBE)\n" +
					"\n" +
					" Public Domain\n" +
					"\n" +
					" The World English Bible is a 1997 revision of the American Standard Version of the Holy Bible, first published in 1901. It is in the Public Domain. Please feel free to copy and distribute it freely.\n" +
					"\n" +
					" Thank you to Michael Paul Johnson for making this work available. For the latest information, to report corrections, or for other correspondence visit http://www.ebible.org" +
			"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://ebible.org/webbe/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.9 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "eBible.org";
		} else if (modName.equals("WEBME")) {
			title = "World English Bible: Messianic Edition";
			description += "World English Bible: Messianic Edition (WEBME)\n" +
					"\n" +
					" Public Domain\n" +
					"\n" +
					" The World English Bible is a 1997 revision of the American Standard Version of the Holy Bible, first published in 1901. It is in the Public Domain. Please feel free to copy and distribute it freely.\n" +
					"\n" +
					" Thank you to Michael Paul Johnson for making this work available. For the latest information, to report corrections, or for other correspondence visit http://www.ebible.org" +
			"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://ebible.org/hnv/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.9 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "eBible.org";
		} else if (modName.equals("SpaRV1909")) {
			title = "Reina-Valera 1909 con números de Strong";
			description += "Spanish Reina-Valera 1909 with Strong's numbers<br>";
			description += "Biblia Reina-Valera 1909 con números de Strong v 1.0<br><br>" +
					" La Santa Biblia<br>" +
					" Antiguo y Nuevo Testamento<br><br>" +
					" Antigua versión de Casiodoro de Reina (1569), revisada por Cipriano de Valera (1602) y cotejada posteriormente con diversas traducciones, y con los textos hebreo y griego.<br><br>" +
					" Sociedad Bíblica Americana<br>" +
					" Sociedad Bíblica Británica y Extranjera<br><br>" +
					" El texto de la Reina-Valera 1909 es de dominio público.<br>" +
					" Las etiquetas con los números de Strong han sido editadas por Rubén Gómez.<br><br>" +
					" Los números de Strong se actualizarán periódicamente. Por favor, informe de cualquier error u omisión al editor de la obra:<br>" +
					" rv1909.editor{at}mail{dot}example<br><br><br>" +
					"Spanish Reina-Valera 1909 Bible with Strong's numbers v 1.0<br><br>" +
					" La Santa Biblia<br>" +
					" Antiguo y Nuevo Testamento<br><br>" +
					" Antigua versión de Casiodoro de Reina (1569), revisada por Cipriano de Valera (1602) y cotejada posteriormente con diversas traducciones, y con los textos hebreo y griego.<br><br>" +
					" Sociedad Bíblica Americana<br>" +
					" Sociedad Bíblica Británica y Extranjera<br><br>" +
					" The text of Reina-Valera 1909 is in the public domain.<br>" +
					" Strong's numbers tagging developed by Rubén Gómez.<br><br>" +
					" Periodic updates will be made to the Strong's numbers tagging. Please report any typos or omissions to the editor:<br><br>" +
					" rv1909.editor{at}mail{dot}example<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Text source: http://www.BSReview.org<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "5.4 MB";
			author = "";
			// This module is flagged hidden at the end of its branch.
			hidden = true;
		} else if (modName.equals("EMTV")) {
			title = "English Majority Text Version, 2011 Edition with Greek Explanatory Notes";
			description += "English Majority Text Translation of the Holy Bible (EMTV)<br>" +
					" Copyright © 2002 By Paul W. Esposito<br>" +
					" Used by permission of the copyright holder<br>" +
					" Courtesy of Stauros Ministries.<br>" +
					"<br>" +
					" The Byzantine Majority New Testament draws from the work of both Dr.’s Hodges" +
					" and Farstad, and their text, “The Greek New Testament According to the" +
					" Majority Text,” as well as from Dr. Wilbur Pickering, ThM. PhD., and this" +
					" edition has incorporated his hard work in the field of producing evidence of" +
					" just what does constitute a majority reading, and, as a result of his work, and the" +
					" work of others, John 7:53-8:11, the book of Revelation reflect these variant readings.<br>" +
					"<br> Also, I'm Alan Brooks and I assembled this electronic version, if you find" +
					" any mistakes compared to the latest printed EMTV please let me know at" +
					" abrooks@mail.example so that I can correct it. Thank you and Grace to you<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Text source: http://majoritytext.com/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "1.1 MB";
			author = "Paul W. Esposito";
		} else if (modName.equals("TS1998")) {
			title = "The Scriptures 1998 by Institute for Scripture Research";
			description += "Institute for Scripture Research - The Scriptures 1998<br><br>" +
				" Please note that The Scriptures 1998 is not in the public domain.<br><br>" +
				" Portions from The Scriptures may be quoted freely in any format, provided that:<br><br>" +
				" The text of The Scriptures may be quoted at any one time up to and inclusive" +
				" of one hundred (100) verses without express written permission from the Institute" +
				" for Scripture Research, providing the verses do not amount to a complete book" +
				" of The Scriptures nor do the verses quoted account for more than 10% of" +
				" the total work in which they are quoted.<br><br>" +
				" Notice of copyright must appear on the title or copyright page of the work" +
				" as follows:<br><br>" +
				" \"Scripture taken from The Scriptures, Copyright by Institute for Scripture Research. Used by permission\".<br><br>" +
				" When quotations from The Scriptures are used in media, such as bulletins," +
				" orders of service, posters, transparencies or similar media, the abbreviation" +
				" The Scriptures (ISR) may be used at the end of the quotation.<br><br>" +
				" The following conditions apply when quoting from The Scriptures:<br><br>" +
				" * No change whatsoever is made to the text.<br>" +
				" * The quotation from The Scriptures is quoted in context.<br><br>" +
				" Quotations in excess of the above limitations, or other permission requests," +
				" must be directed to and approved in writing by<br>" +
				" Institute for Scripture Research<br>" +
				" P. O. Box 1830<br>" +
				" Northriding 2162<br>" +
				" Republic of South Africa<br>" +
			"<br>";
			description += "<br>";
			description += "Copyright: Please refer to the copyright notice in the Preface of The Scriptures, 1998-2010, by Institute for Scripture Research.<br>";
			description += "Copyright Contact Name: Institute for Scripture Research http://www.messianic.co.za<br>";
			description += "Copyright Contact Address: P.O. Box 1830, Northriding, 2162. Republic of South Africa<br>";
			description += "Copyright Contact Email: isr@messianic.co.za<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Text source: http://www.messianic.co.za" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.7 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Institute for Scripture Research";
		} else if (modName.equals("TS2009")) {
			title = "The Scriptures 2009 by Institute for Scripture Research";
			description += "";
			language = "en"; fileSize = "3.7 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Institute for Scripture Research (ISR)";
		} else if (modName.equals("ThaiKJV")) {
			title = "Thai King James Version";
			description += "Thai translation of the King James Version<br>" +
					" from http://thaipope.org/webbible/index.html<br>" +
					" Permission granted to the CrossWire Bible Society to use and distribute the Thai KJV with the SWORD Project by Philip Pope." +
			"<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Text source: http://thaipope.org/webbible/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "th"; fileSize = "4.5 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("SomKQA")) {
			title = "Kitaabka Quduuska Ah (Somali Bible)";
			description += "Kitaabka Quduuska<br>" +
					"<br>" +
					"<br>" +
					"Somali Bible<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "so"; fileSize = "4.0 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Lithuanian")) {
			title = "Lithuanian Bible";
			description += "Lithuanian Bible<br>" +
					" This translation is copyrighted by the Church \"Tikejimo Zodis\"<br>" +
					" All Rights Reserved." +
			"<br>";
			description += "<br>";
			description += "CopyrightHolder: The Church 'Tikejimo Zodis'<br>";
			description += "CopyrightContactName: Tomas Petraitis<br>";
			description += "CopyrightContactAddress: Giluzio g. 15, Vilnius LT-06202, Lithuania<br>";
			description += "CopyrightContactEmail: copyright@church.example<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "lt"; fileSize = "3.0 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "The Church 'Tikejimo Zodis'";
		} else if (modName.equals("CzeCSP")) {
			title = "Czech Český studijní překlad";
			description += "<p>Czech Český studijní překlad: Bible</p>" +
				"<p>Český studijní překlad z r. 2009</p>" +
				"<br>";
			description += "Copyright Holder: Nakladatelství KMS, s.r.o<br>";
			description += "Copyright Contact Email: office at biblecsp dot cz<br>";
			description += "Text Source: http://www.biblecsp.cz/ (original XML text from the translators)<br>";
			description += "Source: http://www.crosswire.org/sword/" +
				 "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "cs"; fileSize = "7.6 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Nakladatelství KMS, s.r.o";
		} else if (modName.equals("MonKJV")) {
			title = "Mongolian King James Version";
			description += "<p>Mongolian King James Version</p><p>New Testament</p>" +
				"<p> Copyright © 2011-2012 Mongolian Team</p>" +
				"<p> Post Box 1167, Central Post Office , UlaanBaatar 15160, Mongolia</p>" +
				"<p> Tel: 9919-8221</p><p> http://www.mongolianteam.org/</p>";
			description += "<br>";
			description += "Text Source: http://www.mongolianteam.org/<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "mn"; fileSize = "0.9 MB";
			author = "Mongolian Team";
		} else if (modName.equals("IMIT")) {
			title = "IMIT Biblia";
			description += "<p>1898–1907 között jelentette meg az Izraelita Magyar Irodalmi Társulat (IMIT) a Biblia-fordítását, " +
					"az ún. IMIT Szentírást négy kötetben. A fordítás korabeli irodalmi, bibliatudományi és vallásgyakorlati " +
					"jelentőségét nem lehet eléggé hangsúlyozni. A kor legkiválóbb magyarországi tudós rabbijainak fordításait " +
					"szöveghűség szempontjából Krausz Sámuel, magyar nyelvhelyességét pedig Bánóczi József gondozta, ellenőrizte. " +
					"(Héber szöveggel bővített reprint kiadása 1994-ben jelent meg.) Az IMIT Szentírás I. kötetének, a Tórának " +
					"fordítója Bernstein Béla nyíregyházi status-quo főrabbi volt. Az ő nevét azért emeltük ki a többi " +
					"fordító közül, mert Tóra-szövegét átdolgozta \u201Eiskolai használatra”, és párhuzamos héber szöveggel " +
					"1902–1922 között hat kiadásban bocsátotta a zsidó hitoktatás céljára.</p>" +
					"<br>";
			description += "Szöveg forrása: <a href=\"http://www.zsido.com/\">http://www.zsido.com/</a><br>";
			description += "Felhasználási licenc: a http://www.zsido.com/ honlap verziójának átkonvertálását és a Biblia-Felfedezőn belüli használatot az Egységes Magyarországi Izraelita Hitközség engedélyezte" +
			"<br>";
			language = "hu"; fileSize = "2.5 MB";
			imageFile = moduleCode + ".jpg";
			thumbnailFile = moduleCode + ".jpg";
			author = "Dr. Bernstein Béla";
		}
		
		// This runs for every name, whether or not a branch above matched. Because it runs after
		// the chain, anything it assigns to a field also set above is the value that remains.
		applyModuleInfoContinued(modName);
  }
}
