package com.fenranex.ghanadating.views.home.sections
